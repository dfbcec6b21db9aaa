/*
 * Drives the mod's keys through console commands in one game whose config blocks dirt from the
 * start. K opens the list screen, semicolon and H add items, M toggles the filter, and a held Left
 * Shift bypasses it. Each test reads the printed overlay messages, click packets and inventory
 * dumps, and the saved JSON5 config. Screens are closed after every test, but the filter state set
 * by M carries over, so a test that turns the filter off turns it back on.
 */
package com.sydavia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavia.Game;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's keys and the inventory filter, with dirt blocked from the start. */
class KeysTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start("config/sydavia/sydavia.json5", "{ \"blockedItems\": [\"minecraft:dirt\"] }");
    }

    @AfterEach
    void closeScreen() {
        Game.closeScreens();
    }

    @Test
    void kOpensTheBlockedItemsScreenOnlyWhenNoScreenIsOpen() {
        // A second K while the screen is open must neither refresh the list nor replace the
        // screen.
        assertTrue(Game.run("press K", "tick", "screen").contains("screen BlockedItemsScreen"));
        String again = Game.run("press K", "tick", "screen");
        assertFalse(again.contains("Refreshed list"), again);
        assertTrue(again.contains("screen BlockedItemsScreen"), again);
    }

    @Test
    void semicolonAddsTheHeldItemOnceAndNeverAir() throws Exception {
        // The filter goes off first, so the sword selected in slot 4 stays in hand after it
        // becomes blocked and the second semicolon can still see it; the M at the end turns the
        // filter back on.
        Game.run("press M", "tick", "give minecraft:diamond_sword 1 4", "select 4");
        assertTrue(Game.run("press SEMICOLON", "tick").contains("[overlay] Added Diamond Sword to your blocked items list!"));
        assertTrue(Game.read("config/sydavia/sydavia.json5").contains("\"minecraft:diamond_sword\""));
        assertTrue(Game.run("press SEMICOLON", "tick").contains("[overlay] Diamond Sword is already in your blocked items list!"));
        // Slot 8 holds nothing here, so the hand is empty and no overlay message may appear.
        Game.run("select 8");
        assertFalse(Game.run("press SEMICOLON", "tick").contains("[overlay]"));
        Game.run("press M", "tick");
    }

    @Test
    void mTogglesTheFilterAndNothingIsThrownWhileItIsOff() {
        // Inventory index 7 is a hotbar slot, which the dump shows at menu slot 43: hotbar indexes
        // 0 to 8 map to menu slots 36 to 44, while main indexes 9 to 35 keep their number.
        String off = Game.run("press M", "tick", "give minecraft:dirt 3 7", "tick", "inv");
        assertTrue(off.contains("[overlay] Filter is now: Disabled"), off);
        assertTrue(off.contains("slot 7 (menu slot 43): 3 minecraft:dirt"), off);
        String on = Game.run("press M", "tick", "inv");
        assertTrue(on.contains("[overlay] Filter is now: Enabled"), on);
        // Once the filter is back on, the tick throws the dirt out, so the slot no longer shows
        // it.
        assertFalse(on.contains("(menu slot 43): 3 minecraft:dirt"), on);
    }

    @Test
    void hAddsTheBlockLookedAtWithItsItemForm() throws Exception {
        // H adds the item form of the block looked at: cave vines with berries give Glow Berries
        // and the kelp plant gives Kelp, while the vines plant and air add nothing.
        assertTrue(Game.run("look minecraft:oak_log", "press H", "tick").contains("[overlay] Added Oak Log"));
        assertTrue(Game.run("look minecraft:cave_vines berries", "press H", "tick").contains("[overlay] Added Glow Berries"));
        assertTrue(Game.run("look minecraft:kelp_plant", "press H", "tick").contains("[overlay] Added Kelp"));
        assertFalse(Game.run("look minecraft:cave_vines_plant", "press H", "tick").contains("[overlay]"));
        assertFalse(Game.run("look minecraft:air", "press H", "tick").contains("[overlay]"));
        String config = Game.read("config/sydavia/sydavia.json5");
        // The quote after kelp keeps the check from matching a longer id that starts with
        // minecraft:kelp.
        assertTrue(config.contains("minecraft:oak_log") && config.contains("minecraft:glow_berries") && config.contains("minecraft:kelp\""), config);
    }

    @Test
    void holdingLeftShiftBypassesTheFilterUntilReleased() {
        String held = Game.run("hold LEFT_SHIFT", "give minecraft:dirt 2 12", "tick", "tick", "inv");
        // With Shift held, the two ticks give exactly two bypass messages, and the dirt stays in
        // main slot 12 until Shift is released and a tick runs.
        assertEquals(2, held.lines().filter(line -> line.equals("[overlay] Filter is temporarily disabled while Left Shift is held")).count(), held);
        assertTrue(held.contains("slot 12 (menu slot 12): 2 minecraft:dirt"), held);
        assertFalse(Game.run("release LEFT_SHIFT", "tick", "inv").contains("(menu slot 12): 2 minecraft:dirt"));
    }

    @Test
    void blockedStacksAreThrownOutWithTwoClicksAndOthersStay() {
        // Worked example: the dirt in hotbar index 0 (menu slot 36) and in main index 30 (menu
        // slot 30) each get a pickup click on their slot and then a click at slot -999, so two
        // stacks give two -999 clicks; the stone in index 1 gets no click.
        String tick = Game.run("give minecraft:dirt 5 0", "give minecraft:dirt 2 30", "give minecraft:stone 4 1", "tick");
        assertTrue(tick.contains("ServerboundContainerClickPacket[containerId=0, slot=30, button=0, input=PICKUP]"), tick);
        assertTrue(tick.contains("ServerboundContainerClickPacket[containerId=0, slot=36, button=0, input=PICKUP]"), tick);
        assertEquals(2, tick.lines().filter(line -> line.contains("slot=-999")).count(), tick);
        String after = Game.run("inv", "entities");
        assertFalse(after.contains("minecraft:dirt x") || after.contains(": 5 minecraft:dirt"), after);
        assertTrue(after.contains("slot 1 (menu slot 37): 4 minecraft:stone"), after);
        // The five dirt from slot 0 are now an item entity on the ground.
        assertTrue(after.contains("entity item 5 minecraft:dirt"), after);
    }

    @Test
    void aBlockedStackInAnArmorSlotIsThrownFromThatSlot() {
        // Inventory index 39 is an armor slot, which is clicked at menu slot 5, while the stone
        // given to index 5 shows at menu slot 41.
        String tick = Game.run("give minecraft:dirt 1 39", "give minecraft:stone 1 5", "tick", "inv");
        assertTrue(tick.contains("ServerboundContainerClickPacket[containerId=0, slot=5, button=0, input=PICKUP]"), tick);
        assertTrue(tick.contains("slot 5 (menu slot 41): 1 minecraft:stone") && !tick.contains("(menu slot 5): 1 minecraft:dirt"), tick);
        Game.run("tick 10");
    }

    @Test
    void clickOffsetsFollowTheOpenContainerScreen() {
        // Worked example for main index 20: a three-row chest gives 27 + 20 - 9 = 38 and a six-row
        // chest gives 54 + 11 = 65.
        assertTrue(clicks("open chest").contains("slot=38,"));
        assertTrue(clicks("open chest 6").contains("slot=65,"));
        // Dirt worn in index 39 is thrown only after the chest closes, from menu slot 5 of the
        // player's own menu, never at chest slot 23.
        String worn = Game.run("open chest", "give minecraft:dirt 1 39", "tick", "press ESCAPE", "tick");
        assertFalse(worn.contains("slot=23,"), worn);
        assertTrue(worn.contains("ServerboundContainerClickPacket[containerId=0, slot=5,"), worn);
        // The crafting table gives 10 + 11, the anvil 3 + 11 and the hopper 5 + 11, while the
        // creative inventory uses 20 unchanged.
        assertTrue(clicks("open crafting").contains("slot=21,"));
        assertTrue(clicks("open anvil").contains("slot=14,"));
        assertTrue(clicks("open hopper").contains("slot=16,"));
        assertTrue(clicks("open creative inventory").contains("slot=20,"));
    }

    /** The first click that throws a blocked stack out of main slot 20 while the screen is open. */
    private static String clicks(String open) {
        // Clicks at -999 are the drops outside the window, so the first remaining click names the
        // slot. An empty string makes the caller's check fail if no click was sent.
        return Game.run(open, "give minecraft:dirt 1 20", "tick", "press ESCAPE").lines()
                .filter(line -> line.contains("ServerboundContainerClickPacket") && !line.contains("-999")).findFirst().orElse("");
    }
}
