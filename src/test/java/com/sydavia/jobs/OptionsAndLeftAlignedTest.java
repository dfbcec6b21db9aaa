/*
 * Walks the options screen in a game without a config file, then uses the left-aligned list screen
 * it switches to, opened both by key and by Mod Menu. The order annotations matter because the
 * first test saves the left-aligned mode that the other two rely on. Buttons are clicked at fixed
 * coordinates, and the saved JSON5 config is read back to check each choice.
 */
package com.sydavia.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavia.Game;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The options screen, then the left-aligned screen it switches to, opened by key and by Mod Menu. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class OptionsAndLeftAlignedTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @Test
    @Order(1)
    void theOptionsCycleAndSaveTheModesOnTwoPages() throws Exception {
        // K, then the icon at 475,95, opens the options screen.
        Game.run("press K", "tick", "click 475 95");
        // 400,65 cycles the pickup mode and 400,175 the display mode, once each.
        String page1 = Game.run("click 400 65", "click 400 175", "screen");
        assertTrue(page1.contains("button \"Pickup Mode: Server-Side Prevention\""), page1);
        assertTrue(page1.contains("text \"Mode: Server-Side Prevention\"") && page1.contains("text \"Mode: Item IDs\""), page1);
        String config = Game.read("config/sydavia/sydavia.json5");
        assertTrue(config.contains("\"pickupMode\": \"SERVER_SIDE\"") && config.contains("\"useItemIds\": true"), config);

        // Two clicks at 570,515 reach the page with the alignment button and a "<" button, and two
        // clicks at 380,515 lead back.
        String page2 = Game.run("click 570 515", "click 570 515", "screen");
        assertTrue(page2.contains("button \"Alignment Mode: Center aligned\"") && page2.contains("button \"<\""), page2);
        assertFalse(page2.contains("Pickup Mode"), page2);
        String left = Game.run("click 400 65", "screen");
        assertTrue(left.contains("text \"Mode: Left Aligned\""), left);
        assertTrue(Game.read("config/sydavia/sydavia.json5").contains("\"alignmentMode\": \"LEFT_ALIGNED\""));
        assertTrue(Game.run("click 380 515", "click 380 515", "screen").contains("button \"Pickup Mode: Server-Side Prevention\""));

        // 450,515 leaves the options screen, and with left alignment saved it opens the
        // left-aligned screen.
        assertTrue(Game.run("click 450 515", "screen").contains("screen LeftAlignedScreen"));
        Game.closeScreens();
    }

    @Test
    @Order(2)
    void theLeftAlignedScreenAddsRemovesAndOpensOptionsAndPresets() {
        assertTrue(Game.run("press K", "tick", "screen").contains("screen LeftAlignedScreen"));
        // The same inputs as on the center screen, but here rows show ids at x 190, the lower-case
        // "widget" resolves to testmod:widget, and the success message names the id.
        String added = Game.run("type Rotten Flesh", "press ENTER", "type not_an_item", "press ENTER", "type widget", "press ENTER",
                "type air", "press ENTER", "press ENTER", "screen");
        assertTrue(added.contains("text \"minecraft:rotten_flesh\" at 190,") && added.contains("text \"testmod:widget\" at 190,"), added);
        assertTrue(added.contains("text \"Successfully added: testmod:widget\""), added);
        int[] row = Game.at(added, "text \"minecraft:rotten_flesh\"");
        // A click at x 340 on that row's y removes rotten flesh.
        assertFalse(Game.run("click 340 " + row[1], "screen").contains("text \"minecraft:rotten_flesh\" at 190,"));
        int[] icon = Game.at(Game.run("screen"), "item testmod:widget");
        String grab = "click " + (icon[0] + 2) + " " + (icon[1] + 2);
        // The inventory opens before the mouse is released, so the drag is cleared; reopened with
        // K, the icon is back in its place. A drag released on this screen leaves it past x 500.
        String reopened = Game.run(grab, "drag 600 300", "open inventory", "up 600 300", "press ESCAPE", "press K", "tick", "screen");
        assertTrue(reopened.contains("item testmod:widget x1 at " + icon[0] + "," + icon[1]), reopened);
        String dropped = Game.run(grab, "drag 600 300", "up 600 300", "screen");
        assertTrue(Game.at(dropped, "item testmod:widget")[0] > 500, dropped);
        // 490,525 opens the options screen, 450,515 returns to the list, and 400,525 opens the
        // presets screen.
        assertTrue(Game.run("click 490 525", "screen").contains("screen OptionsScreen"));
        Game.run("click 450 515");
        assertTrue(Game.run("click 400 525", "screen").contains("screen PresetsScreen"));
        Game.closeScreens();
    }

    @Test
    @Order(3)
    void modMenuOpensTheScreenOfTheAlignmentMode() {
        // Mod Menu's button follows the saved alignment mode.
        assertTrue(Game.run("modmenu", "screen").contains("screen LeftAlignedScreen"));
        Game.closeScreens();
    }
}
