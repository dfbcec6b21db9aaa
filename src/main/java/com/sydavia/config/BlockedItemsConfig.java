/*
 * Keeps the item blocking settings in static state shared by the whole client: a set of blocked id
 * strings, a pickup mode and a player head filter mode. load() fills that state from JSON,
 * preferring the file inside CONFIG_DIR over CONFIG_FILE. Every mutator writes the full state back
 * at once through save(). isBlocked() is the query side: it turns a stack into its id string,
 * checks the set, and for player heads defers to the filter mode and the stack's profile
 * component.
 */
package com.sydavia.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sydavia.SydaVia;
import com.sydavia.screen.OptionsScreen;
import com.sydavia.screen.PlayerHeadConfigScreen;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9296;
import net.minecraft.class_9334;

public class BlockedItemsConfig {
    /**
     * Pretty printing keeps the saved JSON readable and editable by hand, and the same instance
     * both reads and writes ConfigData.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Location in the config root, read by load() only when CONFIG_DIR holds no sydavia.json;
     * save() never writes here.
     */
    private static final File CONFIG_FILE = new File(
        FabricLoader.getInstance().getConfigDir().toFile(),
        "sydavia.json"
    );

    /**
     * load() checks this sydavia subfolder first, and save() writes only here. A file that
     * exists only as CONFIG_FILE is read once and then copied into the subfolder on the next save.
     */
    public static final Path CONFIG_DIR =
            FabricLoader.getInstance().getConfigDir().resolve("sydavia");
    
    /**
     * Holds namespaced strings such as minecraft:rotten_flesh in exactly the form isBlocked()
     * builds them, so an entry in any other form never matches; load() replaces the whole set
     * rather than merging into it.
     */
    private static Set<String> blockedItems = new HashSet<>();
    /**
     * Starts at the same value as the ConfigData default, so a missing or unreadable file leaves
     * memory and file defaults in agreement.
     */
    private static OptionsScreen.PickupMode pickupMode = OptionsScreen.PickupMode.CLIENT_ONLY;
    private static PlayerHeadConfigScreen.PlayerHeadFilterMode playerHeadFilterMode = PlayerHeadConfigScreen.PlayerHeadFilterMode.ALL;
    
    public static void load() {
        // Both branches parse identically and differ only in source; when neither file exists the
        // in-memory values stay as they are.
        if (CONFIG_DIR.resolve("sydavia.json").toFile().exists()) {
            try (Reader reader = Files.newBufferedReader(CONFIG_DIR.resolve("sydavia.json"))) {
                // Gson returns null for an empty file, hence the check; a field absent from the
                // JSON keeps its ConfigData initializer, while an explicit null is skipped below
                // and the current static value stays.
                ConfigData data = GSON.fromJson(reader, ConfigData.class);
                if (data != null) {
                    if (data.blockedItems != null) {
                        // Copying into a fresh HashSet collapses duplicate ids in the JSON list to
                        // one entry.
                        blockedItems = new HashSet<>(data.blockedItems);
                    }
                    // Load pickup mode
                    if (data.pickupMode != null) {
                        try {
                            // valueOf needs the exact constant name, so "client_only" in the file
                            // fails here, and the catch keeps the previous value rather than
                            // resetting it.
                            pickupMode = OptionsScreen.PickupMode.valueOf(data.pickupMode);
                        } catch (IllegalArgumentException e) {
                            // Invalid mode, use default
                            SydaVia.LOGGER.warn("Invalid pickup mode in config, using default");
                        }
                    }
                    // Load player head filter mode
                    if (data.playerHeadFilterMode != null) {
                        try {
                            playerHeadFilterMode = PlayerHeadConfigScreen.PlayerHeadFilterMode.valueOf(data.playerHeadFilterMode);
                        } catch (IllegalArgumentException e) {
                            // Invalid mode, use default
                            SydaVia.LOGGER.warn("Invalid player head filter mode in config, using default");
                        }
                    }
                }
            } catch (Exception e) {
                // Reached on read errors or malformed JSON; parsing happens before any assignment,
                // so a parse failure leaves all three settings unchanged.
                SydaVia.LOGGER.error("Failed to load config", e);
            }
        } else {
            if (CONFIG_FILE.exists()) {
                try (FileReader reader = new FileReader(CONFIG_FILE)) {
                    ConfigData data = GSON.fromJson(reader, ConfigData.class);
                    if (data != null) {
                        if (data.blockedItems != null) {
                            blockedItems = new HashSet<>(data.blockedItems);
                        }
                        // Load pickup mode
                        if (data.pickupMode != null) {
                            try {
                                pickupMode = OptionsScreen.PickupMode.valueOf(data.pickupMode);
                            } catch (IllegalArgumentException e) {
                                // Invalid mode, use default
                                SydaVia.LOGGER.warn("Invalid pickup mode in config, using default");
                            }
                        }
                        // Load player head filter mode
                        if (data.playerHeadFilterMode != null) {
                            try {
                                playerHeadFilterMode = PlayerHeadConfigScreen.PlayerHeadFilterMode.valueOf(data.playerHeadFilterMode);
                            } catch (IllegalArgumentException e) {
                                // Invalid mode, use default
                                SydaVia.LOGGER.warn("Invalid player head filter mode in config, using default");
                            }
                        }
                    }
                } catch (Exception e) {
                    SydaVia.LOGGER.error("Failed to load config", e);
                }
            }
        }
    }
    
    public static void save() {
        try {
            Files.createDirectories(CONFIG_DIR);
            Path path = CONFIG_DIR.resolve("sydavia.json");

            ConfigData data = new ConfigData();
            // HashSet iteration order is not stable, so the list order in the written file can
            // change between saves.
            data.blockedItems = new ArrayList<>(blockedItems);
            // Modes are stored by constant name, the same form load() hands to valueOf.
            data.pickupMode = pickupMode.name();
            data.playerHeadFilterMode = playerHeadFilterMode.name();

            // newBufferedWriter truncates an existing file, so each save rewrites the complete
            // state.
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(data, writer);
            }
        } catch (Exception e) {
            // Failures are only logged, so callers such as addBlockedItem keep their in-memory
            // change even when nothing reached disk.
            SydaVia.LOGGER.error("Failed to save config", e);
        }
    }
    
    public static boolean isBlocked(class_1799 stack) {
        // The stack's item is mapped through class_7923.field_41178 to an id whose toString form
        // is what the set holds.
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String itemId = id.toString();
        
        // An unlisted item is never blocked, whatever the filter mode.
        if (!blockedItems.contains(itemId)) {
            return false;
        }
        
        // Special handling for player heads
        if (itemId.equals("minecraft:player_head")) {
            return shouldBlockPlayerHead(stack);
        }
        
        return true;
    }
    
    /**
     * Check if a player head should be blocked based on the current filter mode
     */
    private static boolean shouldBlockPlayerHead(class_1799 stack) {
        // For a head with no profile name: ALL blocks it, ONLY_CUSTOM blocks it, ONLY_PLAYERS lets
        // it through; a named head reverses the last two results.
        switch (playerHeadFilterMode) {
            case ALL:
                return true;
            case ONLY_CUSTOM:
                return !hasPlayerName(stack);
            case ONLY_PLAYERS:
                return hasPlayerName(stack);
            default:
                return true;
        }
    }
    
    /**
     * Check if the head's profile component carries a player name
     */
    private static boolean hasPlayerName(class_1799 stack) {
        // A head with no profile component counts as having no name, so it is treated as custom.
        class_9296 profileComponent = stack.method_58694(class_9334.field_49617);
        if (profileComponent != null) {
            return profileComponent.method_73317().isPresent();
        }
        return false;
    }
    
    public static void addBlockedItem(String itemId) {
        // Each add or remove saves immediately, and adding an id already present still rewrites
        // the file.
        blockedItems.add(itemId);
        save();
    }
    
    public static void removeBlockedItem(String itemId) {
        blockedItems.remove(itemId);
        save();
    }
    
    public static Set<String> getBlockedItems() {
        // A copy is returned, so callers cannot alter the set without going through the saving
        // mutators.
        return new HashSet<>(blockedItems);
    }
    
    public static OptionsScreen.PickupMode getPickupMode() {
        return pickupMode;
    }
    
    public static void setPickupMode(OptionsScreen.PickupMode mode) {
        pickupMode = mode;
        save();
    }
    
    public static PlayerHeadConfigScreen.PlayerHeadFilterMode getPlayerHeadFilterMode() {
        return playerHeadFilterMode;
    }
    
    public static void setPlayerHeadFilterMode(PlayerHeadConfigScreen.PlayerHeadFilterMode mode) {
        playerHeadFilterMode = mode;
        save();
    }
    
    /**
     * Shape of the JSON file; modes are kept as strings and converted in load(), where an unknown
     * name is logged and ignored.
     */
    private static class ConfigData {
        List<String> blockedItems = new ArrayList<>();
        String pickupMode = OptionsScreen.PickupMode.CLIENT_ONLY.name(); // Default to client-side
        String playerHeadFilterMode = PlayerHeadConfigScreen.PlayerHeadFilterMode.ALL.name(); // Default to block all
    }
}
