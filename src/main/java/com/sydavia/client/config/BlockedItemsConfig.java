/*
 * Holds the blocked item ids and display settings in static fields and keeps them in a JSON5 file.
 * load picks one source: the JSON5 file if present, else a legacy JSON file that is migrated, else
 * defaults. Every setter except the player head filter rewrites the whole file at once. Read
 * failures are logged and leave the in-memory values as they were, so callers still see defaults
 * or earlier values.
 */
package com.sydavia.client.config;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;

import com.google.gson.Gson;
import com.sydavia.api.enums.AlignmentMode;
import com.sydavia.api.enums.ItemIDMode;
import com.sydavia.api.enums.PickupMode;
import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.logging.Loggers;
import com.sydavia.client.screen.PlayerHeadConfigScreen.PlayerHeadFilterMode;
import com.sydavia.init.ConfigInit;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public abstract class BlockedItemsConfig {

    /**
     * Jankson reads and writes the JSON5 file; Gson only reads legacy JSON during migration.
     */
    private static final Jankson JANKSON = Jankson.builder().build();
    private static final Gson GSON = new Gson();

    // Legacy files — used only for one-time migration
    private static final File LEGACY_CONFIG_FILE =
            new File(FabricLoader.getInstance().getConfigDir().toFile(), "sydavia.json");

    private static final Path CONFIG_DIR = ConfigInit.CONFIG_DIR;
    /**
     * The current file lives under ConfigInit's directory, while the oldest legacy file sits
     * directly in the game's config directory.
     */
    private static final Path CONFIG_PATH = CONFIG_DIR.resolve("sydavia.json5");

    /**
     * Holds exact item id strings; as a set, adding an id twice keeps one entry.
     */
    private static Set<String> blockedItems = new HashSet<>();
    private static PickupMode pickupMode = PickupMode.CLIENT_ONLY;
    private static AlignmentMode alignmentMode = AlignmentMode.CENTER_ALIGNED;
    private static boolean useItemIds = false;
    private static boolean loadRegistryOnLaunch = true;
    private static boolean enableDevFlags = false;
    /**
     * Kept in memory only; the file has no field for it.
     */
    private static PlayerHeadFilterMode playerHeadFilterMode = PlayerHeadFilterMode.ALL;

    /**
     * Loads JSON5 config from disk. If not found, migrates from legacy JSON or creates defaults.
     */
    public static void load() {
        // An existing JSON5 file always wins, even if legacy JSON files are still present.
        if (Files.exists(CONFIG_PATH)) {
            loadJson5();
            return;
        }

        // No JSON5 exists — try legacy migrations
        if (migrateFromJson()) {
            // migrateFromJson has already called save, so this call writes the same data a second
            // time.
            save(); // write JSON5; legacy file is deleted by migrateFromJson() once it is written
            return;
        }

        // Fresh install — write defaults
        save();
    }

    private static void loadJson5() {
        try {
            JsonObject json = JANKSON.load(CONFIG_PATH.toFile());
            ConfigData data = JANKSON.fromJson(json, ConfigData.class);
            if (data != null) {
                // A null list leaves the current set untouched; otherwise the set is replaced,
                // collapsing duplicate ids.
                if (data.blockedItems != null) blockedItems = new HashSet<>(data.blockedItems);
                if (data.pickupMode != null) {
                    // An unknown name, such as a misspelt mode, is logged, and the previous value
                    // (the default on first load) stays.
                    try { pickupMode = PickupMode.valueOf(data.pickupMode); }
                    catch (IllegalArgumentException e) {
                        Loggers.STORAGE_LOGGER.warn("Invalid pickup mode in config, using default");
                    }
                }
                if (data.alignmentMode != null) {
                    try { alignmentMode = AlignmentMode.valueOf(data.alignmentMode); }
                    catch (IllegalArgumentException e) {
                        Loggers.STORAGE_LOGGER.warn("Invalid alignment mode in config, using default");
                    }
                }
                useItemIds = data.useItemIds;
                loadRegistryOnLaunch = data.loadRegistryOnLaunch;
                enableDevFlags = data.enableDevFlags;
            }
        } catch (Exception e) {
            // Only the file read and the conversion can throw, and both come before any field is
            // assigned, so a broken file leaves every setting as it was.
            Loggers.STORAGE_LOGGER.error("Failed to load config", e);
        }
    }

    private static boolean migrateFromJson() {
        Path newLocationJson = CONFIG_DIR.resolve("sydavia.json");
        Path legacyJson = LEGACY_CONFIG_FILE.toPath();

        Path jsonPath;
        // The copy under ConfigInit's directory is preferred when both legacy files exist; only
        // that one is read, but both are deleted afterwards.
        if (Files.exists(newLocationJson)) {
            jsonPath = newLocationJson;
        } else if (Files.exists(legacyJson)) {
            jsonPath = legacyJson;
        } else {
            return false;
        }

        try (Reader reader = Files.newBufferedReader(jsonPath)) {
            LegacyConfigData data = GSON.fromJson(reader, LegacyConfigData.class);
            // A file that parses to null returns false, so load writes a default JSON5 file and
            // this legacy file is not read again.
            if (data == null) return false;
            if (data.blockedItems != null) blockedItems = new HashSet<>(data.blockedItems);
            if (data.pickupMode != null) {
                try { pickupMode = PickupMode.valueOf(data.pickupMode); }
                catch (IllegalArgumentException e) {
                    Loggers.STORAGE_LOGGER.warn("Invalid pickup mode in legacy config, using default");
                }
            }
            if (data.alignmentMode != null) {
                try { alignmentMode = AlignmentMode.valueOf(data.alignmentMode); }
                catch (IllegalArgumentException e) {
                    Loggers.STORAGE_LOGGER.warn("Invalid alignment mode in legacy config, using default");
                }
            }
            // Legacy data has no dev flag, so enableDevFlags keeps its current value.
            useItemIds = data.useItemIds;
            loadRegistryOnLaunch = data.loadRegistryOnLaunch;
            Loggers.STORAGE_LOGGER.info("Migrated sydavia config from JSON to JSON5");
        } catch (Exception e) {
            Loggers.STORAGE_LOGGER.error("Failed to migrate legacy JSON config", e);
            return false;
        }

        // Delete old JSON files after successful migration, once the JSON5 file is written
        save();
        // If the write failed, the legacy files stay and the next load retries migration; the
        // in-memory values are migrated either way.
        if (!Files.exists(CONFIG_PATH)) return true;
        try {
            Files.deleteIfExists(newLocationJson);
            Files.deleteIfExists(legacyJson);
        } catch (Exception e) {
            Loggers.STORAGE_LOGGER.warn("Failed to delete legacy JSON config after migration", e);
        }
        return true;
    }

    /**
     * Writes every persisted field and replaces the file. Errors are only logged, so callers
     * cannot tell whether the write succeeded. Copying the set into a list means the order of ids
     * in the file follows HashSet iteration and can change between saves.
     */
    public static void save() {
        try {
            Files.createDirectories(CONFIG_DIR);
            ConfigData data = new ConfigData();
            data.blockedItems = new ArrayList<>(blockedItems);
            data.pickupMode = pickupMode.name();
            data.alignmentMode = alignmentMode.name();
            data.useItemIds = useItemIds;
            data.loadRegistryOnLaunch = loadRegistryOnLaunch;
            data.enableDevFlags = enableDevFlags;
            // These arguments ask Jankson for output that includes the @Comment text and line
            // breaks.
            String json5 = JANKSON.toJson(data).toJson(true, true);
            Files.writeString(CONFIG_PATH, json5);
        } catch (Exception e) {
            Loggers.STORAGE_LOGGER.error("Failed to save config", e);
        }
    }

    /**
     * Looks up the stack's registry id, such as minecraft:dirt, and tests it by exact string match
     * against the blocked set.
     */
    public static boolean isBlocked(@NotNull ItemStack stack) {
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        String itemId = id.toString();
        return isBlocked(itemId);
    }

    public static boolean isBlocked(@NotNull String itemId) {
        return blockedItems.contains(itemId);
    }

    public static boolean shouldLoadRegistryOnLaunch() {
        return loadRegistryOnLaunch;
    }

    public static boolean devFlagsEnabled() {
        return enableDevFlags;
    }

    public static AlignmentMode getAlignmentMode() {
        return alignmentMode;
    }

    public static void setAlignmentMode(AlignmentMode mode) {
        alignmentMode = mode;
        save();
    }

    public static ItemIDMode getItemIdMode() {
        // The file stores only a boolean, so setUseItemIds stores any mode other than USE_ITEM_ID
        // as false.
        return useItemIds ? ItemIDMode.USE_ITEM_ID : ItemIDMode.USE_ITEM_NAMES;
    }

    public static void setUseItemIds(ItemIDMode mode) {
        useItemIds = mode == ItemIDMode.USE_ITEM_ID;
        save();
    }

    /**
     * When a player exists, records the player's current coordinates in ItemUtil before adding the
     * id that ItemUtil gives in item-id mode.
     */
    public static void addBlockedItem(ItemStack itemStack) {
        String itemId = ItemUtil.getItemDetails(itemStack, ItemIDMode.USE_ITEM_ID);

        if (Minecraft.getInstance().player != null) {
            ItemUtil.setItemXPos(Minecraft.getInstance().player.getX());
            ItemUtil.setItemYPos(Minecraft.getInstance().player.getY());
            ItemUtil.setItemZPos(Minecraft.getInstance().player.getZ());
        }

        addBlockedItem(itemId);
    }

    public static void addBlockedItem(String itemId) {
        blockedItems.add(itemId);
        save();
    }

    /**
     * Removing an absent id still rewrites the file.
     */
    public static void removeBlockedItem(String itemId) {
        blockedItems.remove(itemId);
        save();
    }

    /**
     * Returns a copy, so callers can change it without touching the blocked set or the file.
     */
    public static @NonNull HashSet<String> getBlockedItems() {
        return new HashSet<>(blockedItems);
    }

    public static PickupMode getPickupMode() {
        return pickupMode;
    }

    public static void setPickupMode(PickupMode mode) {
        pickupMode = mode;
        save();
    }

    public static PlayerHeadFilterMode getPlayerHeadFilterMode() {
        return playerHeadFilterMode;
    }

    /**
     * Not saved, so the value goes back to ALL on each start.
     */
    public static void setPlayerHeadFilterMode(PlayerHeadFilterMode mode) {
        playerHeadFilterMode = mode;
    }

    /** JSON5 config data class for Jankson serialization. Fields carry @Comment annotations. */
    private static class ConfigData {
        @blue.endless.jankson.Comment("Item IDs (e.g. \"minecraft:dirt\") that are currently blocked.")
        public List<String> blockedItems = new ArrayList<>();

        @blue.endless.jankson.Comment("How blocked items are handled when picked up.\n" +
                "Options: CLIENT_ONLY, SERVER_SIDE")
        public String pickupMode = PickupMode.CLIENT_ONLY.name();

        @blue.endless.jankson.Comment("Alignment used when rendering the main blocked items screen.\n" +
                "Options: CENTER_ALIGNED, LEFT_ALIGNED")
        public String alignmentMode = AlignmentMode.CENTER_ALIGNED.name();

        @blue.endless.jankson.Comment("If true, items are referred to by their ID instead of display name.")
        public boolean useItemIds = false;

        @blue.endless.jankson.Comment("Preload the item registry on launch.\n" +
                "Defaults to true — disabling this causes the main config screen to stutter/freeze on first open.")
        public boolean loadRegistryOnLaunch = true;

        @blue.endless.jankson.Comment("Enables development features used in testing to test experimental features. \n" +
        "May have excessive logging if enabled. \n" +
                "Requires a restart to take effect.")
        public boolean enableDevFlags = false;
    }

    /** Legacy POJO for reading old JSON config during migration. */
    private static class LegacyConfigData {
        /**
         * Field names must match the old JSON keys for Gson to fill them.
         */
        List<String> blockedItems = new ArrayList<>();
        String pickupMode = PickupMode.CLIENT_ONLY.name();
        String alignmentMode = AlignmentMode.CENTER_ALIGNED.name();
        boolean useItemIds = false;
        boolean loadRegistryOnLaunch = true;
    }
}
