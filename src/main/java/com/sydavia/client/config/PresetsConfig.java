/*
 * Keeps named lists of item ids in a static map backed by a JSON5 file. It loads in the same order
 * as the main config (JSON5 first, then legacy migration) but writes no default file when nothing
 * exists. Each change rewrites the whole file at once, and applyPreset replaces the blocked set in
 * BlockedItemsConfig with a preset's contents.
 */
package com.sydavia.client.config;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;

import com.google.gson.Gson;
import com.sydavia.api.logging.Loggers;
import com.sydavia.init.ConfigInit;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public abstract class PresetsConfig {

    private static final Jankson JANKSON = Jankson.builder().build();
    private static final Gson GSON = new Gson();

    private static final File LEGACY_PRESETS_FILE =
            new File(FabricLoader.getInstance().getConfigDir().toFile(), "sydavia_presets.json");

    private static final Path CONFIG_PATH = ConfigInit.CONFIG_DIR.resolve("sydavia_presets.json5");

    private static Map<String, List<String>> presets = new HashMap<>();

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            loadJson5();
            return;
        }
        // With neither JSON5 nor legacy JSON, nothing is written and the map stays empty until the
        // first change saves it.
        if (migrateFromJson()) {
            save();
        }
    }

    private static void loadJson5() {
        try {
            JsonObject json = JANKSON.load(CONFIG_PATH.toFile());
            PresetsData data = JANKSON.fromJson(json, PresetsData.class);
            // A null map leaves the current presets in place; otherwise the map is rebuilt from
            // scratch.
            if (data != null && data.presets != null) {
                presets = new HashMap<>();
                for (Map.Entry<String, List<String>> entry : data.presets.entrySet()) {
                    List<String> cleanList = new ArrayList<>();
                    if (entry.getValue() != null) {
                        // Items are handled as Object, passed through String.valueOf, and stripped
                        // of every double-quote, so a stored "\"minecraft:dirt\"" ends up as
                        // minecraft:dirt. Null items are dropped, and a null list becomes an empty
                        // one.
                        for (Object rawItem : entry.getValue()) {
                            if (rawItem != null) {
                                cleanList.add(String.valueOf(rawItem).replace("\"", ""));
                            }
                        }
                    }
                    presets.put(entry.getKey(), cleanList);
                }
            }
        } catch (Exception e) {
            Loggers.PRESETS_LOGGER.error("Failed to load presets", e);
        }
    }

    private static boolean migrateFromJson() {
        Path newLocationJson = ConfigInit.CONFIG_DIR.resolve("sydavia_presets.json");
        Path legacyJson = LEGACY_PRESETS_FILE.toPath();

        Path jsonPath;
        if (Files.exists(newLocationJson)) {
            jsonPath = newLocationJson;
        } else if (Files.exists(legacyJson)) {
            jsonPath = legacyJson;
        } else {
            return false;
        }

        try (Reader reader = Files.newBufferedReader(jsonPath)) {
            LegacyPresetsData data = GSON.fromJson(reader, LegacyPresetsData.class);
            if (data == null || data.presets == null) return false;
            // The Gson map is used as it is, without the quote stripping done for JSON5.
            presets = data.presets;
            Loggers.PRESETS_LOGGER.info("Migrated presets from JSON to JSON5");
        } catch (Exception e) {
            Loggers.PRESETS_LOGGER.error("Failed to migrate legacy JSON presets", e);
            return false;
        }

        // The legacy files go only once the JSON5 file is written.
        save();
        // A failed write keeps the legacy files, so the next load migrates again.
        if (!Files.exists(CONFIG_PATH)) return true;
        try {
            Files.deleteIfExists(newLocationJson);
            Files.deleteIfExists(legacyJson);
        } catch (Exception e) {
            Loggers.PRESETS_LOGGER.warn("Failed to delete legacy JSON presets after migration", e);
        }
        return true;
    }

    public static void save() {
        try {
            Files.createDirectories(ConfigInit.CONFIG_DIR);
            PresetsData data = new PresetsData();
            // A shallow copy: the lists themselves are shared with the live map.
            data.presets = new HashMap<>(presets);
            String json5 = JANKSON.toJson(data).toJson(true, true);
            Files.writeString(CONFIG_PATH, json5);
        } catch (Exception e) {
            Loggers.PRESETS_LOGGER.error("Failed to save presets", e);
        }
    }

    public static void createPreset(String name) {
        // Creating a name that already exists does nothing and skips the save.
        if (!presets.containsKey(name)) {
            presets.put(name, new ArrayList<>());
            save();
        }
    }

    public static void deletePreset(String name) {
        presets.remove(name);
        save();
    }

    public static void renamePreset(String oldName, String newName) {
        // Rejects an unknown old name, a null or blank new name, and a new name already in use,
        // which also covers renaming to the same name. The item list moves unchanged.
        if (!presets.containsKey(oldName) || newName == null || newName.isBlank()) return;
        if (presets.containsKey(newName)) return;
        List<String> items = presets.get(oldName);
        presets.put(newName, items);
        presets.remove(oldName);
        save();
    }

    public static void addItemToPreset(String presetName, String itemId) {
        List<String> items = presets.get(presetName);
        // Unknown presets are ignored, and an id already in the list is not added again.
        if (items != null && !items.contains(itemId)) {
            items.add(itemId);
            save();
        }
    }

    public static void removeItemFromPreset(String presetName, String itemId) {
        List<String> items = presets.get(presetName);
        if (items != null) {
            // Removes only the first match, and saves even if the id was absent.
            items.remove(itemId);
            save();
        }
    }

    public static ArrayList<String> getPreset(String name) {
        // Unknown names give an empty list. The result is always a new list, so changing it does
        // not alter the stored preset.
        List<String> rawItems = presets.getOrDefault(name, new ArrayList<>());
        ArrayList<String> cleanList = new ArrayList<>();
        for (Object item : rawItems) {
            cleanList.add(String.valueOf(item).replace("\"", ""));
        }
        return cleanList;
    }

    public static HashSet<String> getPresetNames() {
        return new HashSet<>(presets.keySet());
    }

    /**
     * Each removal and addition goes through BlockedItemsConfig, which saves on every call.
     * Applying a preset of 5 ids over 3 blocked ids therefore writes the main file 8 times; an
     * unknown name changes nothing.
     */
    public static void applyPreset(String name) {
        List<String> items = presets.get(name);
        if (items != null) {
            // Clear current blocked items and apply preset
            for (String itemId : new HashSet<>(BlockedItemsConfig.getBlockedItems())) {
                BlockedItemsConfig.removeBlockedItem(itemId);
            }
            for (String itemId : items) {
                BlockedItemsConfig.addBlockedItem(itemId);
            }
        }
    }

    /** JSON5 config data class. */
    private static class PresetsData {
        /**
         * The map is stored under the key presets, with this annotation text written above it.
         */
        @blue.endless.jankson.Comment("Saved presets. Each key is a preset name mapped to its list of item IDs.")
        public Map<String, List<String>> presets = new HashMap<>();
    }

    /** Legacy POJO for reading old JSON config during migration. */
    private static class LegacyPresetsData {
        Map<String, List<String>> presets = new HashMap<>();
    }
}
