/*
 * Keeps named lists of item ids in memory, stores them as pretty-printed JSON and can swap the
 * blocked item list for one of them. load reads the file under CONFIG_DIR first and falls back to
 * the same-named file in the root config directory. save always writes under CONFIG_DIR and then
 * deletes the root copy. Each mutating method saves right away, and getters hand out copies.
 */
package com.sydavia.config;

import static com.sydavia.SydaVia.LOGGER;
import static com.sydavia.config.BlockedItemsConfig.CONFIG_DIR;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public class PresetsConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final File PRESETS_FILE = new File(
			FabricLoader.getInstance().getConfigDir().toFile(),
			"sydavia_presets.json"
	);

	private static Map<String, List<String>> presets = new HashMap<>();

	public static void load() {
		if (CONFIG_DIR.resolve("sydavia_presets.json").toFile().exists()) {
			try (Reader reader = Files.newBufferedReader(CONFIG_DIR.resolve("sydavia_presets.json"))) {
				PresetsData data = GSON.fromJson(reader, PresetsData.class);
				// An empty file parses to null and a file without a presets key leaves the field
				// null; either way the current map is kept.
				if (data != null && data.presets != null) {
					presets = data.presets;
				}
			} catch (Exception e) {
				LOGGER.error("Failed to load presets", e);
			}
		} else if (PRESETS_FILE.exists()) {
			try (FileReader reader = new FileReader(PRESETS_FILE)) {
				PresetsData data = GSON.fromJson(reader, PresetsData.class);
				if (data != null && data.presets != null) {
					presets = data.presets;
				}
			} catch (Exception e) {
				LOGGER.error("Failed to load presets", e);
			}
		}
	}

	public static void save() {
		try {
			Files.createDirectories(CONFIG_DIR);

			Path file = CONFIG_DIR.resolve("sydavia_presets.json");

			PresetsData data = new PresetsData();
			data.presets = presets;

			try (Writer writer = Files.newBufferedWriter(file)) {
				GSON.toJson(data, writer);
			}
			// delete the old file in root config, so migration is complete
			if (PRESETS_FILE.exists()) {
				PRESETS_FILE.delete();
			}
		} catch (Exception e) {
			LOGGER.error("Failed to save presets", e);
		}
	}

	public static void createPreset(String name) {
		if (!presets.containsKey(name)) {
			presets.put(name, new ArrayList<>());
			save();
		}
	}

	public static void deletePreset(String name) {
		presets.remove(name);
		save();
	}

	public static void addItemToPreset(String presetName, String itemId) {
		List<String> items = presets.get(presetName);
		// An unknown preset name or an id already present changes nothing and skips the save.
		if (items != null && !items.contains(itemId)) {
			items.add(itemId);
			save();
		}
	}

	public static void removeItemFromPreset(String presetName, String itemId) {
		List<String> items = presets.get(presetName);
		if (items != null) {
			// Saves whether or not the id was in the list.
			items.remove(itemId);
			save();
		}
	}

	public static List<String> getPreset(String name) {
		// An unknown name yields an empty list rather than null.
		return new ArrayList<>(presets.getOrDefault(name, new ArrayList<>()));
	}

	public static Set<String> getPresetNames() {
		return new HashSet<>(presets.keySet());
	}

	public static void applyPreset(String name) {
		List<String> items = presets.get(name);
		if (items != null) {
			// Removes every currently blocked item before adding the preset's items, so the preset
			// replaces the list instead of merging into it.
			BlockedItemsConfig.getBlockedItems().forEach(BlockedItemsConfig::removeBlockedItem);

			for (String itemId : items) {
				BlockedItemsConfig.addBlockedItem(itemId);
			}
		}
	}

	/**
	 * Wraps the map so that the JSON has a top-level presets key, which load reads back.
	 */
	private static class PresetsData {
		Map<String, List<String>> presets = new HashMap<>();
	}
}
