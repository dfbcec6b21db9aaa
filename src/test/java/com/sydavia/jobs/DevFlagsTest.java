/*
 * Starts one game with the dev flag on and the registry preload off, then checks the captured
 * start log and later console output for three effects: the IDE flag line, the item registry
 * loading only once the list screen opens, and the debug gizmo lines printed for a dropped item
 * and an arrow.
 */
package com.sydavia.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavia.Game;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The dev flag and the debug gizmos: the dev flag on, the registry preload off. */
class DevFlagsTest {
    /**
     * Everything printed while the game booted, kept so each test can search it without starting
     * the game again.
     */
    private static String startLog;

    @BeforeAll
    static void start() throws Exception {
        startLog = Game.start("config/sydavia/sydavia.json5", "{ \"enableDevFlags\": true, \"loadRegistryOnLaunch\": false }");
    }

    @AfterEach
    void close() {
        // Closes any screen a test left open, so the next test starts with no screen whatever the
        // run order.
        Game.closeScreens();
    }

    @Test
    void theDevFlagRaisesTheIdeFlagAtStartAndWhileTheTitleMenuIsBuilt() {
        assertTrue(startLog.contains("IS_RUNNING_IN_IDE=true"), startLog);
        assertTrue(Game.run("title").contains("[title] building the menu options, IS_RUNNING_IN_IDE=true"));
    }

    @Test
    void withoutThePreloadTheRegistryLoadsWhenTheListScreenOpens() {
        assertFalse(startLog.contains("Item registry loaded"), startLog);
        // The start log lacked the load line, so it has to appear in the output of this run, where
        // K opens the list screen.
        assertTrue(Game.run("press K", "tick").contains("Item registry loaded"));
    }

    @Test
    void itemsAndArrowsGetTheirDebugGizmos() {
        String entities = Game.run("spawn minecraft:stone", "arrow minecraft:arrow", "entities");
        // Each gizmo line is compared as exact text to two decimals, so any change in box sizes or
        // spawn positions breaks these checks.
        assertTrue(entities.contains("[gizmo] text \"Owner: Player\" at (1.50, 65.00, 0.50)"), entities);
        assertTrue(entities.contains("[gizmo] box [0.25, 64.10, -0.75 -> 2.75, 64.40, 1.75] outline"), entities);
        assertTrue(entities.contains("[gizmo] box [-0.63, 64.00, -0.63 -> 1.63, 64.25, 1.63] outline"), entities);
        assertTrue(entities.contains("[gizmo] box [0.13, 64.00, 0.13 -> 0.88, 64.25, 0.88] outline ff55ff55"), entities);
    }
}
