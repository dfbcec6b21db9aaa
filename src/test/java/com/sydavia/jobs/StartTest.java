/*
 * Starts the game once with default files and checks the start log, the written config files, the
 * registered key mappings and the title screen's dev flag.
 */
package com.sydavia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavia.Game;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loading, the fresh config files, the key mappings, and the dev flag left off. */
class StartTest {
    /**
     * Captured once in start(), so each test reads the log of the same start.
     */
    private static String startLog;

    @BeforeAll
    static void start() throws Exception {
        startLog = Game.start();
    }

    @Test
    void clientStartLogsTheModListAndTheNoticesOfTheInstalledCompatMods() {
        assertTrue(startLog.contains("Pickup Notifications is installed, using ItemPickupMixin"));
        assertTrue(startLog.contains("Pickup Notifier is installed, using AddEntriesHandlerMixin"));
        assertTrue(startLog.contains("Item registry loaded"), startLog);
        // orElseThrow fails the test when no "Mod list: " line was logged.
        String modList = startLog.lines().filter(line -> line.contains("Mod list: ")).findFirst().orElseThrow();
        assertTrue(modList.contains("sydavia") && modList.contains("pickupnotifier"), modList);
        // The list holds mods such as sydavia and pickupnotifier, but neither minecraft nor
        // modmenu.
        assertFalse(modList.contains("minecraft") || modList.contains("modmenu"), modList);
    }

    @Test
    void freshStartWritesBothConfigFilesWithDefaults() throws Exception {
        String config = Game.read("config/sydavia/sydavia.json5");
        assertTrue(config.contains("\"pickupMode\": \"CLIENT_ONLY\""), config);
        assertTrue(config.contains("\"alignmentMode\": \"CENTER_ALIGNED\""), config);
        assertTrue(Game.read("config/sydavia/sydavia_presets.json5").contains("\"presets\""));
    }

    @Test
    void theFiveKeysAreAddedOnceWithTheirDefaultKeys() {
        String keys = Game.run("keys");
        // Exactly five mappings carry the key.sydavia. prefix, so none is registered twice.
        assertEquals(5, keys.lines().filter(line -> line.startsWith("key key.sydavia.")).count(), keys);
        assertTrue(keys.contains("key key.sydavia.openconfig = K in sydavia:category (Open Config, Item Blocker)"), keys);
        assertTrue(keys.contains("key key.sydavia.temporarybypass = Left Shift in sydavia:category"), keys);
        assertTrue(keys.contains("key key.sydavia.togglefilter = M in sydavia:category"), keys);
        assertTrue(keys.contains("key key.sydavia.addblockfromview = H in sydavia:category"), keys);
        assertTrue(keys.contains("key key.sydavia.addhelditem = ; in sydavia:category"), keys);
    }

    @Test
    void withoutTheDevFlagTheGameDoesNotCountAsRunningInAnIde() {
        // The flag is checked twice: in the start log and in the title screen's menu building.
        assertTrue(startLog.contains("IS_RUNNING_IN_IDE=false"));
        assertTrue(Game.run("title").contains("[title] building the menu options, IS_RUNNING_IN_IDE=false"));
    }
}
