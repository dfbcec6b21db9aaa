/*
 * Starts a game whose directory holds only the legacy JSON config and presets files. It checks the
 * start log for both migration lines, reads the new JSON5 files for the moved values and checks
 * that the old files are gone. Finally it opens the presets screen from the list screen to show
 * that the migrated preset is loaded.
 */
package com.sydavia.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavia.Game;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Legacy JSON files present at the first start move into the JSON5 files and are deleted. */
class MigrationTest {
    private static String startLog;

    @BeforeAll
    static void start() throws Exception {
        // The legacy config sits directly in config/, while the legacy presets file already sits
        // in config/sydavia/.
        startLog = Game.start(
                "config/sydavia.json", "{\"blockedItems\": [\"minecraft:dirt\"], \"pickupMode\": \"SERVER_SIDE\", \"useItemIds\": true}",
                "config/sydavia/sydavia_presets.json", "{\"presets\": {\"ores\": [\"minecraft:diamond\"]}}");
    }

    @Test
    void legacyFilesAreMigratedOnceAndDeleted() throws Exception {
        assertTrue(startLog.contains("Migrated sydavia config from JSON to JSON5") && startLog.contains("Migrated presets from JSON to JSON5"), startLog);
        String config = Game.read("config/sydavia/sydavia.json5");
        assertTrue(config.contains("\"minecraft:dirt\"") && config.contains("\"SERVER_SIDE\"") && config.contains("\"useItemIds\": true"), config);
        assertTrue(Game.read("config/sydavia/sydavia_presets.json5").contains("\"ores\""));
        assertFalse(Files.exists(Game.dir().resolve("config/sydavia.json")));
        assertFalse(Files.exists(Game.dir().resolve("config/sydavia/sydavia_presets.json")));
        // K opens the list, and the icon at 495,95 opens the presets screen, which lists the
        // migrated "ores" preset.
        assertTrue(Game.run("press K", "tick", "click 495 95", "screen").contains("text \"ores\""));
    }
}
