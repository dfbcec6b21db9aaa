/*
 * Checks the work of the mixins in a game that blocks dirt and arrows. The checks cover silenced
 * pickup sounds and notifications, a hidden swing when a stack is thrown out, blocked stacks
 * hidden in container screens and on the hotbar, pick block recording a position, airborne drops
 * not being rendered, and server-side mode. The order annotations matter because the tests share
 * one game: the last test switches the pickup mode to server-side and leaves it that way. After
 * each test, screens are closed and ten ticks run.
 */
package com.sydavia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavia.Game;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The jobs of the mixins, with dirt and arrows blocked; server-side mode comes last. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MixinJobsTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start("config/sydavia/sydavia.json5", "{ \"blockedItems\": [\"minecraft:dirt\", \"minecraft:arrow\"] }");
    }

    @AfterEach
    void close() {
        Game.closeScreens();
        Game.run("tick 10");
    }

    @Test
    @Order(1)
    void thePickupSoundAndNotificationsOfABlockedItemAreCancelled() {
        // Picking up dirt logs the cancel line, and neither a sound line nor either notification
        // line may appear.
        String blocked = Game.run("spawn minecraft:dirt 2", "tick");
        assertTrue(blocked.contains("Cancelling sound from blocked item, item = minecraft:dirt"), blocked);
        assertFalse(blocked.contains("[sound]") || blocked.contains("[Pickup Noti"), blocked);
        String free = Game.run("spawn minecraft:stone", "tick");
        assertTrue(free.contains("[sound] entity.item.pickup"), free);
        assertTrue(free.contains("[Pickup Notifications] +1 Stone") && free.contains("[Pickup Notifier] Stone x1"), free);
        // M before the pickup turns the filter off, so dirt is picked up like any item with both
        // notification lines; the last M turns it on again.
        String off = Game.run("press M", "tick", "spawn minecraft:dirt", "tick", "press M", "tick");
        assertTrue(off.contains("[Pickup Notifications] +1 Dirt") && off.contains("[Pickup Notifier] Dirt x1"), off);
        // The spectral arrow is not blocked and plays the pickup sound; the plain arrow is
        // cancelled by its item id.
        String arrows = Game.run("arrow minecraft:spectral_arrow", "tick", "arrow minecraft:arrow", "tick");
        assertTrue(arrows.contains("[sound] entity.item.pickup"), arrows);
        assertTrue(arrows.contains("Cancelling sound from blocked item, item = minecraft:arrow"), arrows);
        assertFalse(arrows.contains("item = minecraft:dirt"), arrows);
    }

    @Test
    @Order(2)
    void throwingOutABlockedStackHidesTheSwingButSendsIt() {
        // Dirt in hotbar index 5 is thrown out on the tick: the swing packet is sent, but no swing
        // is drawn.
        String thrown = Game.run("give minecraft:dirt 1 5", "tick");
        assertTrue(thrown.contains("[packet] ServerboundSwingPacket[hand=MAIN_HAND]"), thrown);
        assertFalse(thrown.contains("[swing]"), thrown);
        // The stone is picked up at 419,272 and dropped with a click at 10,10 outside the
        // inventory, which both draws the swing and sends the packet.
        String free = Game.run("give minecraft:stone 1 10", "open inventory", "click 419 272", "click 10 10");
        assertTrue(free.contains("[swing] MAIN_HAND") && free.contains("[packet] ServerboundSwingPacket[hand=MAIN_HAND]"), free);
    }

    @Test
    @Order(3)
    void containerScreensHideBlockedStacksInThePlayersSlots() {
        // Index 9 sits at 401,272 and index 10 one 18-pixel slot right at 418,271, so hovering the
        // dirt's slot must show no item, count or tooltip, while the stone slot shows all three.
        String inventory = Game.run("give minecraft:dirt 5 9", "give minecraft:stone 3 10", "open inventory", "move 401 272", "screen");
        assertFalse(inventory.contains("item minecraft:dirt") || inventory.contains("count \"5\"") || inventory.contains("tooltip"), inventory);
        assertTrue(inventory.contains("item minecraft:stone x3 at 418,271") && inventory.contains("count \"3\""), inventory);
        assertTrue(Game.run("move 419 272", "screen").contains("tooltip \"Stone\""));
        Game.run("give minecraft:stone 4 1");
        // Each screen is opened in turn after Escape, and each must hide the six dirt in hotbar
        // index 0 and still show the four stone in index 1.
        for (String screen : new String[]{"chest", "chest 6", "crafting", "anvil", "hopper", "creative inventory", "creative natural"}) {
            Game.run("press ESCAPE");
            String shown = Game.run("give minecraft:dirt 6 0", "open " + screen, "screen");
            assertFalse(shown.contains("count \"6\""), shown);
            assertTrue(shown.contains("count \"4\""), shown);
        }
        // The creative tab's own dirt entry stays shown, since it is not in the player's slots.
        assertTrue(Game.run("screen").contains("item minecraft:dirt x1"), "the creative tab still offers dirt");
        Game.closeScreens();
        // With the filter off, the five dirt show again in the inventory, with count and tooltip.
        String off = Game.run("press M", "tick", "open inventory", "move 401 272", "screen");
        assertTrue(off.contains("item minecraft:dirt x5") && off.contains("count \"5\"") && off.contains("tooltip \"Dirt\""), off);
        Game.closeScreens();
        // M turns the filter on again, and the held Shift keeps the new dirt from being thrown out
        // or hidden.
        Game.run("press M", "give minecraft:dirt 5 9", "hold LEFT_SHIFT", "tick");
        assertTrue(Game.run("open inventory", "screen").contains("item minecraft:dirt x5"));
        Game.closeScreens();
        Game.run("release LEFT_SHIFT", "tick");
    }

    @Test
    @Order(4)
    void theHotbarHidesBlockedStacks() {
        // The hotbar draws the four stone but not the two dirt or their count.
        String hud = Game.run("give minecraft:dirt 2 0", "give minecraft:stone 4 1", "hud");
        assertFalse(hud.contains("item minecraft:dirt") || hud.contains("count \"2\""), hud);
        assertTrue(hud.contains("item minecraft:stone x4") && hud.contains("count \"4\""), hud);
    }

    @Test
    @Order(5)
    void pickBlockRecordsThePlayersPosition() throws Exception {
        // Both stored coordinates are set to 99 first, so reading 0.5 back shows that pick block
        // wrote the player's position; Game.call picks the static method by its name and argument
        // count.
        Game.call("com.sydavia.api.item.ItemUtil", "setItemXPos", 99.0);
        Game.call("com.sydavia.api.item.ItemUtil", "setItemZPos", 99.0);
        assertTrue(Game.run("pick minecraft:oak_log").contains("[pick] minecraft:oak_log"));
        assertEquals(0.5, Game.call("com.sydavia.api.item.ItemUtil", "itemXPos"));
        assertEquals(0.5, Game.call("com.sydavia.api.item.ItemUtil", "itemZPos"));
    }

    @Test
    @Order(6)
    void thrownBlockedItemsAreNotRenderedWhileAirborneAndNoGizmosAreDrawnWithoutTheDevFlag() {
        // The dirt in index 7 is thrown on the tick. While airborne at y 65 it is not rendered;
        // after six more ticks it rests at y 64 and is rendered.
        Game.run("give minecraft:dirt 3 7", "tick");
        String airborne = Game.run("entities");
        assertTrue(airborne.contains("entity item 3 minecraft:dirt at (0.50, 65.00, -2.00) in the air not rendered"), airborne);
        String landed = Game.run("tick 6", "entities");
        assertTrue(landed.contains("entity item 3 minecraft:dirt at (0.50, 64.00, -2.00) on the ground rendered"), landed);
        String arrow = Game.run("arrow minecraft:arrow", "entities");
        assertTrue(arrow.contains("entity arrow carrying minecraft:arrow"), arrow);
        // No gizmo lines appear, because this config leaves the dev flag off.
        assertFalse(arrow.contains("[gizmo]"), arrow);
    }

    @Test
    @Order(7)
    void serverSideModeLeavesBlockedItemsAndArrowsOnTheGround() {
        // K, the options icon at 475,95 and the first option button at 400,65 switch the pickup
        // mode to server-side, and the mode stays that way.
        Game.run("press K", "tick", "click 475 95", "click 400 65");
        Game.closeScreens();
        // The dirt and the arrow now stay on the ground, and the dirt is logged as blocked.
        String blocked = Game.run("spawn minecraft:dirt", "arrow minecraft:arrow", "tick", "tick", "inv", "entities");
        assertTrue(blocked.contains("Blocking pickup of: minecraft:dirt (server-side mode)"), blocked);
        assertTrue(blocked.contains("entity item 1 minecraft:dirt at (0.50, 64.00, 0.50)") && blocked.contains("entity arrow carrying minecraft:arrow"), blocked);
        // A tick with Shift held picks up the dirt without the blocking line.
        String bypassed = Game.run("hold LEFT_SHIFT", "tick", "inv", "release LEFT_SHIFT");
        assertTrue(bypassed.contains(" 1 minecraft:dirt") && !bypassed.contains("Blocking pickup"), bypassed);
        // The unblocked stone and spectral arrow are still picked up.
        String free = Game.run("spawn minecraft:stone", "arrow minecraft:spectral_arrow", "tick", "inv");
        assertTrue(free.contains("minecraft:spectral_arrow") && free.contains("[Pickup Notifications] +1 Stone"), free);
    }
}
