/*
 * Drives the preset screens through the Game harness's scripted input and checks what each screen
 * shows and what the two config files hold afterwards. The six tests share one game session and
 * build on each other, so @Order fixes their sequence. Test 1 leaves the editor of "ores" open for
 * test 2. Test 3 makes the preset that becomes "gems". Tests 4 to 6 read, apply, export and delete
 * those presets. Reordering or running one test alone breaks the later ones.
 */
package com.sydavia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavia.Game;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Presets made, edited, renamed, applied, shared and deleted from their screens, in this order. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PresetsTest {
    /**
     * Runs once for the whole class, so every test sees the same game and the same files.
     */
    @BeforeAll
    static void start() throws Exception {
        // Seeds the blocked list with minecraft:stone only, so test 4 can show that applying a
        // preset removes it.
        Game.start("config/sydavia/sydavia.json5", "{ \"blockedItems\": [\"minecraft:stone\"] }");
    }

    /** Opens the presets screen from the blocked-items screen. */
    private static String presets() {
        // Closing screens first makes every call start from the same screen, whatever the previous
        // test left open.
        Game.closeScreens();
        return Game.run("press K", "tick", "click 495 95", "screen");
    }

    /** Clicks a row's button (apply 500, export 545, edit 585, delete 620) of the named preset. */
    private static String clickRow(String screen, String name, int x, String... then) {
        // Game.at gives the text's position; index 1 is its y, and the click goes 3 below it to
        // land on that row.
        int[] text = Game.at(screen, "text \"" + name + "\"");
        Game.run("click " + x + " " + (text[1] + 3));
        // With no extra commands the returned output is not checked, as in the apply and delete
        // clicks.
        return Game.run(then);
    }

    @Test
    @Order(1)
    void createOpensTheEditorOfTheNewPresetButNotForABlankName() throws Exception {
        // Leaves the presets screen open for the create button that follows.
        presets();
        // A blank name is refused: the create screen stays open.
        assertTrue(Game.run("click 400 35", "type   ", "click 385 95", "screen").contains("screen CreatePresetScreen"));
        // The blank name must also not reach the presets file.
        assertFalse(Game.read("config/sydavia/sydavia_presets.json5").contains("\"  \""));
        // The name field is cleared before "ores" is typed, and a valid name goes straight to the
        // new preset's editor.
        assertTrue(Game.run("click 390 65", "type ores", "click 385 95", "screen").contains("screen EditPresetScreen \"Edit Preset: ores\""));
    }

    @Test
    @Order(2)
    void theEditorAddsAndRemovesItemsOfThePresetOnly() throws Exception {
        // Runs in the "ores" editor that test 1 left open.
        assertTrue(Game.run("type diamond", "press ENTER", "screen").contains("text \"Successfully added: Diamond\""));
        // The duplicate check ignores case: "Diamond" matches the "diamond" just added.
        assertTrue(Game.run("type Diamond", "press ENTER", "screen").contains("text \"Diamond is already blocked!\""));
        String widget = Game.run("type widget", "press ENTER", "type air", "press ENTER", "press ENTER", "screen");
        assertTrue(widget.contains("text \"Successfully added: Widget\""), widget);
        assertTrue(Game.run("type nope", "press ENTER", "screen").contains("text \"Invalid Item ID, did you type it correctly?\""));
        String bone = Game.run("type bone", "click 400 70", "screen");
        assertFalse(Game.run("click 555 " + Game.at(bone, "text \"Bone\"")[1], "screen").contains("text \"Bone\""));
        String presets = Game.read("config/sydavia/sydavia_presets.json5");
        assertTrue(presets.contains("\"minecraft:diamond\"") && presets.contains("\"testmod:widget\"") && !presets.contains("bone"), presets);
        // Editing a preset must not change the live blocked list.
        assertFalse(Game.read("config/sydavia/sydavia.json5").contains("minecraft:diamond"));
    }

    @Test
    @Order(3)
    void renameRefusesTheSameAndATakenNameAndReopensTheEditorUnderTheNewOne() {
        // Makes a second preset, "farm", whose editor stays open; test 3 renames it to "gems",
        // which keeps 0 items.
        Game.run("click 480 515", "click 400 35", "type farm", "click 385 95");
        Game.run("click 600 515");
        // Renaming to the current name is refused first.
        assertTrue(Game.run("type farm", "click 385 95", "screen").contains("text \"Cannot rename the preset to it's existing name\""));
        // Four backspaces erase "farm" before the taken name "ores" is typed.
        String taken = Game.run("click 390 65", "press BACKSPACE", "press BACKSPACE", "press BACKSPACE", "press BACKSPACE", "type ores", "click 385 95", "screen");
        assertTrue(taken.contains("text \"A preset with that name already exists\""), taken);
        String renamed = Game.run("click 390 65", "press BACKSPACE", "press BACKSPACE", "press BACKSPACE", "press BACKSPACE", "type gems", "click 385 95", "screen");
        assertTrue(renamed.contains("screen EditPresetScreen \"Edit Preset: gems\""), renamed);
    }

    @Test
    @Order(4)
    void theListShowsItemCountsAndApplyReplacesTheBlockedList() throws Exception {
        String list = presets();
        // The item count is drawn 12 below its name: "ores" holds diamond and widget, so it shows
        // "2 items".
        assertEquals(Game.at(list, "text \"ores\"")[1] + 12, Game.at(list, "text \"2 items\"")[1], list);
        assertTrue(list.contains("text \"0 items\""), list);
        clickRow(list, "ores", 500);
        String config = Game.read("config/sydavia/sydavia.json5");
        // Apply replaces the blocked list, so the seeded minecraft:stone is gone.
        assertTrue(config.contains("\"minecraft:diamond\"") && config.contains("\"testmod:widget\"") && !config.contains("\"minecraft:stone\""), config);
        // The list captured before applying is reused, since the rows keep their places.
        assertTrue(clickRow(list, "gems", 585, "screen").contains("screen EditPresetScreen \"Edit Preset: gems\""));
    }

    @Test
    @Order(5)
    void exportCopiesAShareCodeThatImportsBackUnderAFreeName() throws Exception {
        String list = presets();
        String popup = clickRow(list, "ores", 545, "screen");
        assertTrue(popup.contains("text \"Export: ores\""), popup);
        assertTrue(Game.run("press ctrl+C").contains("[toast] Copied to clipboard! | Copied export code to clipboard!"));
        // Strips the "[clipboard] " prefix the harness adds, leaving the Base64 code.
        String code = Game.run("clipboard").trim().substring("[clipboard] ".length());
        String raw = new String(Base64.getDecoder().decode(code), StandardCharsets.UTF_8);
        // Both item orders are accepted because the preset's item order is not fixed here.
        assertTrue(raw.equals("IB:ores|minecraft:diamond,testmod:widget") || raw.equals("IB:ores|testmod:widget,minecraft:diamond"), raw);
        // The popup's button at 430 280 copies the same code as ctrl+C.
        assertTrue(Game.run("click 430 280").contains("[toast] Copied to clipboard!"));

        // "ores" is taken, so the import is saved as "ores_imported" and its editor lists Widget.
        String imported = Game.run("click 500 35", "press ctrl+V", "click 400 105", "screen");
        assertTrue(imported.contains("screen EditPresetScreen \"Edit Preset: ores_imported\"") && imported.contains("text \"Widget\""), imported);
        presets();
        // A second import of the same code gets "_1" appended, and ENTER confirms like the button.
        assertTrue(Game.run("click 500 35", "press ctrl+V", "press ENTER", "screen").contains("\"Edit Preset: ores_imported_1\""));
        presets();
        // Confirming with an empty field is refused with a prompt to paste.
        assertTrue(Game.run("click 500 35", "click 400 105", "screen").contains("text \"Please paste a preset code!\""));
        // Text that is not a preset code is refused with the invalid-code message.
        String invalid = Game.run("click 400 75", "type aGVsbG8=", "click 400 105", "screen");
        assertTrue(invalid.contains("text \"Invalid preset code! Make sure you copied it correctly.\""), invalid);
    }

    @Test
    @Order(6)
    void deleteAsksFirstUnlessShiftIsHeld() throws Exception {
        String list = presets();
        // Delete first opens a confirmation naming the preset.
        assertTrue(clickRow(list, "ores_imported", 620, "screen").contains("text \"Are you sure you want to delete: ores_imported?\""));
        // The button at 520 280 cancels, so "ores_imported" is still listed.
        assertTrue(Game.run("click 520 280", "screen").contains("text \"ores_imported\""));
        // ENTER confirms the same popup, which removes the preset from the file.
        clickRow(list, "ores_imported", 620, "press ENTER");
        String presets = Game.read("config/sydavia/sydavia_presets.json5");
        assertFalse(presets.contains("\"ores_imported\""), presets);
        // The list is read again because a row is gone and the rest have moved.
        list = Game.run("screen");
        clickRow(list, "ores_imported_1", 620);
        // The button at 430 280 confirms and returns to the list, which still shows "gems".
        assertTrue(Game.run("click 430 280", "screen").contains("text \"gems\""));
        assertFalse(Game.read("config/sydavia/sydavia_presets.json5").contains("ores_imported_1"));
        list = Game.run("hold LEFT_SHIFT", "screen");
        // With shift held the click deletes at once with no popup. Shift is released before the
        // next step.
        assertFalse(clickRow(list, "gems", 620, "release LEFT_SHIFT", "screen").contains("text \"gems\""));
        assertFalse(Game.read("config/sydavia/sydavia_presets.json5").contains("\"gems\""));
    }
}
