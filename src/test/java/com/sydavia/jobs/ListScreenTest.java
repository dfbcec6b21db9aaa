/*
 * Exercises the center-aligned list screen in a game started without a config file. It covers
 * adding by display name or id with the feedback texts, removing one row or all rows, the icons
 * that open options and presets, scrolling a long list, Mod Menu's button, and the reset of a
 * dragged icon when another screen opens. Rows are found by parsing their positions out of the
 * screen dump with Game.at, and clicks use fixed or found coordinates. The game starts only once,
 * so config changes carry from one test to the next.
 */
package com.sydavia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavia.Game;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The center-aligned blocked-items screen, Mod Menu's button, and the drag and shake reset on a screen change. */
class ListScreenTest {
    /**
     * Eighteen ids, two more than the sixteen rows the screen shows at once, so the list has to
     * scroll.
     */
    private static final String MANY = "{ \"blockedItems\": [\"minecraft:stone\", \"minecraft:dirt\", \"minecraft:sand\", "
            + "\"minecraft:gravel\", \"minecraft:glass\", \"minecraft:torch\", \"minecraft:chest\", \"minecraft:stick\", "
            + "\"minecraft:coal\", \"minecraft:diamond\", \"minecraft:flint\", \"minecraft:bone\", \"minecraft:egg\", "
            + "\"minecraft:apple\", \"minecraft:bread\", \"minecraft:bow\", \"minecraft:feather\", \"minecraft:string\"] }";

    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @AfterEach
    void close() {
        Game.closeScreens();
    }

    @Test
    void addingByNameOrIdFollowsTheRulesAndTheMessagesSaySo() throws Exception {
        Game.run("press K", "tick");
        // A display name typed and confirmed with Enter is saved as its id and shown as a row with
        // the item's icon.
        String added = Game.run("type Rotten Flesh", "press ENTER", "screen");
        assertTrue(added.contains("text \"Successfully added: Rotten Flesh\""), added);
        assertTrue(added.contains("item minecraft:rotten_flesh x1"), added);
        assertTrue(Game.read("config/sydavia/sydavia.json5").contains("\"minecraft:rotten_flesh\""));
        assertTrue(Game.run("type minecraft:rotten_flesh", "press ENTER", "screen").contains("text \"Rotten Flesh is already blocked!\""));
        assertTrue(Game.run("type not_an_item", "press ENTER", "screen").contains("text \"Invalid Item ID, did you type it correctly?\""));
        // Widget is a name outside the minecraft namespace, yet it still resolves, to the id
        // testmod:widget.
        String fallback = Game.run("type Widget", "press ENTER", "screen");
        assertTrue(fallback.contains("text \"Successfully added: Widget\""), fallback);
        assertTrue(Game.read("config/sydavia/sydavia.json5").contains("\"testmod:widget\""));
        String config = Game.read("config/sydavia/sydavia.json5");
        // The heading's y is recorded, so the next step can show that entering air and then an
        // empty Enter leave the config text and the heading's place unchanged and keep the last
        // success message.
        int[] count = Game.at(Game.run("screen"), "text \"Blocked Items:");
        String ignored = Game.run("type minecraft:air", "press ENTER", "press ENTER", "screen");
        assertEquals(config, Game.read("config/sydavia/sydavia.json5"));
        assertEquals(count[1], Game.at(ignored, "text \"Blocked Items:")[1]);
        assertTrue(ignored.contains("text \"Successfully added: Widget\""), ignored);
        // A click at 400,70 adds the typed name, as Enter does.
        assertTrue(Game.run("type stone", "click 400 70", "screen").contains("text \"Successfully added: Stone\""));
    }

    @Test
    void rowsAreRemovedOneByOneOrAllAtOnce() throws Exception {
        Game.run("press K", "tick", "type gravel", "press ENTER", "type bone", "press ENTER");
        int[] gravel = Game.at(Game.run("screen"), "text \"Gravel\"");
        // A click at x 555 on the Gravel row's y removes that row alone, and the config no longer
        // lists it.
        String removed = Game.run("click 555 " + gravel[1], "screen");
        assertFalse(removed.contains("text \"Gravel\""), removed);
        assertFalse(Game.read("config/sydavia/sydavia.json5").contains("minecraft:gravel"));
        // 455,95 falls inside the 16-pixel bin image at 450,90, and the click empties the whole
        // list, so the config then holds an empty array.
        assertTrue(Game.run("click 455 95", "screen").contains("text \"No blocked items yet\""));
        assertTrue(Game.read("config/sydavia/sydavia.json5").contains("\"blockedItems\": []"));
    }

    @Test
    void theIconsOpenOptionsAndPresetsAndTheVersionShows() {
        String list = Game.run("press K", "tick", "screen");
        assertTrue(list.contains("text \"v1.0.0\" at 922,530"), list);
        // The newline after 16x16 checks that nothing follows the image's size on that line.
        assertTrue(list.contains("image sydavia:textures/gui/bin.png at 450,90 16x16\n"), list);
        assertTrue(Game.run("click 475 95", "screen").contains("screen OptionsScreen"));
        // 480,515 goes from the options screen back to the list, where 495,95 opens the presets
        // screen.
        assertTrue(Game.run("click 480 515", "click 495 95", "screen").contains("screen PresetsScreen"));
    }

    @Test
    void aLongListScrollsByWheelArrowKeysAndScrollbar() throws Exception {
        Game.write("config/sydavia/sydavia.json5", MANY);
        String first = Game.run("press K", "tick", "screen");
        // Only 16 of the 18 rows render.
        assertEquals(16, first.lines().filter(line -> line.contains("  item minecraft:")).count(), first);
        String top = first.lines().filter(line -> line.contains("  item minecraft:")).findFirst().orElseThrow().trim();
        // Rows are 22 pixels apart: row two is at y 147 and row three at 169, so the top row is at
        // 125. Rewriting a row's y as 125 gives the line it must show once it has scrolled to the
        // top.
        String row2 = first.lines().filter(line -> line.contains(" at 385,147")).findFirst().orElseThrow().trim().replace("147", "125");
        String row3 = first.lines().filter(line -> line.contains(" at 385,169")).findFirst().orElseThrow().trim().replace("169", "125");
        // One wheel step down moves row two to the top, and DOWN moves one more row.
        String wheel = Game.run("scroll 450 300 -1", "screen");
        assertTrue(wheel.contains(row2), wheel);
        String down = Game.run("press DOWN", "screen");
        assertTrue(down.contains(row3), down);
        // After UP and a click at 595,123 the first row is back on top; a click at 595,497 then
        // scrolls one row down again.
        String up = Game.run("press UP", "click 595 123", "screen");
        assertTrue(up.contains(top), up);
        String arrow = Game.run("click 595 497", "screen");
        assertTrue(arrow.contains(row2), arrow);
    }

    @Test
    void modMenuOpensTheCenterAlignedScreen() {
        // With no alignment set in the config, Mod Menu's button opens the center-aligned screen.
        assertTrue(Game.run("modmenu", "screen").contains("screen BlockedItemsScreen"));
    }

    @Test
    void changingTheScreenClearsTheDragOfAnIcon() {
        String list = Game.run("press K", "tick", "type stone", "press ENTER", "screen");
        int[] icon = Game.at(list, "item minecraft:stone");
        // The icon is grabbed 2 pixels inside its corner and follows the mouse to 700,400; after
        // the release at 700,400 it stays past x 600.
        String dragged = Game.run("click " + (icon[0] + 2) + " " + (icon[1] + 2), "drag 700 400", "screen");
        assertTrue(Game.at(dragged, "item minecraft:stone")[0] > 690, dragged);
        String dropped = Game.run("up 700 400", "screen");
        assertTrue(Game.at(dropped, "item minecraft:stone")[0] > 600, dropped);
        String back = Game.run("click 475 95", "click 480 515", "screen");
        // Going to options and back puts the icon at its first position again, so the drag offset
        // is not kept.
        assertTrue(back.contains("item minecraft:stone x1 at " + icon[0] + "," + icon[1]), dragged + back);
        assertTrue(Game.run("press ESCAPE", "screen").contains("screen ModsScreen"));
    }
}
