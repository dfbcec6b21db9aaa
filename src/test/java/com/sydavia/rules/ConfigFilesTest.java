/*
 * Runs BlockedItemsConfig.load against files written into the discovered config folder. It checks
 * that unknown enum names in the file fall back to the defaults with a logged message. It also
 * checks which legacy file is migrated to sydavia/sydavia.json5. After each test the three config
 * files are deleted, so every load starts from only the files that test writes. The presets file
 * is not removed.
 */
package com.sydavia.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavia.Loader;
import com.sydavia.api.enums.AlignmentMode;
import com.sydavia.api.enums.PickupMode;
import com.sydavia.client.config.BlockedItemsConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The config file rules: unknown enum names in the file, and which legacy file is migrated. */
class ConfigFilesTest {
    private static Path config;

    @BeforeAll
    static void discover() throws Exception {
        // Loader.discover gives the config directory that the config classes read, and everything
        // here resolves against it.
        config = Loader.discover();
        // The mod's own folder must exist before tests write sydavia/ files into it.
        Files.createDirectories(config.resolve("sydavia"));
    }

    @AfterEach
    void removeFiles() throws Exception {
        for (String file : new String[]{"sydavia/sydavia.json5", "sydavia/sydavia.json", "sydavia.json"}) {
            Files.deleteIfExists(config.resolve(file));
        }
    }

    @Test
    void unknownModeNamesKeepTheCurrentModesAndAreLogged() throws Exception {
        Files.writeString(config.resolve("sydavia/sydavia.json5"),
                "{ \"blockedItems\": [\"minecraft:coal\"], \"pickupMode\": \"NOPE\", \"alignmentMode\": \"SIDEWAYS\" }");
        // Loader.printed captures what load() prints, so the log messages can be checked.
        String log = Loader.printed(BlockedItemsConfig::load);
        assertTrue(log.contains("Invalid pickup mode in config, using default") && log.contains("Invalid alignment mode in config, using default"), log);
        assertEquals(PickupMode.CLIENT_ONLY, BlockedItemsConfig.getPickupMode());
        assertEquals(AlignmentMode.CENTER_ALIGNED, BlockedItemsConfig.getAlignmentMode());
        assertEquals(Set.of("minecraft:coal"), BlockedItemsConfig.getBlockedItems());
    }

    @Test
    void theLegacyFileInTheModFolderWinsAndBothAreDeleted() throws Exception {
        // Two legacy files with different items. The one in the mod folder holds bone, the root
        // one egg.
        Files.writeString(config.resolve("sydavia/sydavia.json"), "{\"blockedItems\": [\"minecraft:bone\"], \"alignmentMode\": \"LEFT_ALIGNED\"}");
        Files.writeString(config.resolve("sydavia.json"), "{\"blockedItems\": [\"minecraft:egg\"]}");
        BlockedItemsConfig.load();
        // Bone wins and egg is dropped, so the files are not merged.
        assertEquals(Set.of("minecraft:bone"), BlockedItemsConfig.getBlockedItems());
        assertEquals(AlignmentMode.LEFT_ALIGNED, BlockedItemsConfig.getAlignmentMode());
        // After migration both legacy files are gone and the content lives in sydavia.json5.
        assertFalse(Files.exists(config.resolve("sydavia/sydavia.json")) || Files.exists(config.resolve("sydavia.json")));
        assertTrue(Files.readString(config.resolve("sydavia/sydavia.json5")).contains("\"minecraft:bone\""));
    }

    @Test
    void aJson5FileIsReadAndTheLegacyFileLeftAlone() throws Exception {
        Files.writeString(config.resolve("sydavia/sydavia.json5"), "{ \"blockedItems\": [\"minecraft:stick\"] }");
        // With sydavia.json5 present, the legacy root file is neither read (egg is absent) nor
        // deleted.
        Files.writeString(config.resolve("sydavia.json"), "{\"blockedItems\": [\"minecraft:egg\"]}");
        BlockedItemsConfig.load();
        assertEquals(Set.of("minecraft:stick"), BlockedItemsConfig.getBlockedItems());
        assertTrue(Files.exists(config.resolve("sydavia.json")));
    }

    @Test
    void anEmptyLegacyFileIsNotMigratedAndDefaultsAreWritten() throws Exception {
        // An empty legacy file is not migrated. A default sydavia.json5 is written instead and the
        // empty file remains.
        Files.writeString(config.resolve("sydavia.json"), "");
        BlockedItemsConfig.load();
        assertTrue(Files.exists(config.resolve("sydavia/sydavia.json5")));
        assertTrue(Files.exists(config.resolve("sydavia.json")));
    }
}
