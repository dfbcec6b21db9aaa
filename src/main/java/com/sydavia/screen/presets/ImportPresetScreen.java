/*
 * Lets the player paste a share code, decodes it with PresetShareUtils.importPreset, and stores
 * the result through PresetsConfig under a name that does not clash with existing presets. The
 * widget-building method creates the code field and two buttons. Both the Import button and the
 * Enter key route to tryImport, which records a status message that the render method draws,
 * wrapped at 300 pixels when it is long. Closing, by Cancel or after a successful import, switches
 * back to the screen passed to the constructor.
 */
package com.sydavia.screen.presets;

import com.sydavia.SydaVia;
import com.sydavia.config.PresetsConfig;
import com.sydavia.util.PresetShareUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Screen for importing a shared preset via share code.
 * The preset code already contains the name and all items.
 */
public class ImportPresetScreen extends class_437 {
    /**
     * Screen shown again by method_25419, on cancel or after a successful import.
     */
    private final class_437 parent;
    private class_342 codeField;
    private class_4185 importButton;
    private class_4185 cancelButton;

    /**
     * Empty means no status line is drawn under the buttons; tryImport fills this and statusColor
     * through setStatus, with colors as ARGB values.
     */
    private String statusMessage = "";
    private int statusColor = 0xFFFFFFFF;

    public ImportPresetScreen(class_437 parent) {
        super(class_2561.method_43470("Import Preset"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Code input field
        codeField = new class_342(field_22793, field_22789 / 2 - 150, 70, 300, 20,
                class_2561.method_43470("Preset Code"));
        // Caps the field at 2048 characters, so a share code longer than that cannot be entered in
        // full.
        codeField.method_1880(2048);
        codeField.method_47404(class_2561.method_43470("Paste preset code here..."));
        method_25429(codeField);
        method_48265(codeField);

        // Import button
        importButton = class_4185.method_46430(class_2561.method_43470("Import"), button -> tryImport())
                .method_46434(field_22789 / 2 - 100, 100, 95, 20)
                .method_46431();
        method_37063(importButton);

        // Cancel button
        cancelButton = class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
                .method_46434(field_22789 / 2 + 5, 100, 95, 20)
                .method_46431();
        method_37063(cancelButton);
    }

    /**
     * Empty input and codes that importPreset rejects (returns null) only set a red status and
     * leave the screen open. A valid code creates the preset, adds its items and closes the
     * screen.
     */
    private void tryImport() {
        String code = codeField.method_1882().trim();

        if (code.isEmpty()) {
            setStatus("Please paste a preset code!", 0xFFFF5555);
            return;
        }

        PresetShareUtils.ImportedPreset imported = PresetShareUtils.importPreset(code);

        if (imported == null) {
            setStatus("Invalid preset code! Make sure you copied it correctly.", 0xFFFF5555);
            return;
        }

        // Check for duplicate name
        String finalName = imported.name;
        // Name clash example, with "Mining" and "Mining_imported" already stored: the first
        // candidate is "Mining_imported", which is taken, so the loop tries "Mining_imported_1",
        // which is free. Each numbered candidate is rebuilt from the original name, so suffixes
        // never stack.
        if (PresetsConfig.getPresetNames().contains(finalName)) {
            // Append _imported to the name
            finalName = finalName + "_imported";

            // If that also exists, add a number
            int count = 1;
            while (PresetsConfig.getPresetNames().contains(finalName)) {
                finalName = imported.name + "_imported_" + (count++);
            }
        }

        // Create the preset with items
        PresetsConfig.createPreset(finalName);
        for (String item : imported.items) {
            PresetsConfig.addItemToPreset(finalName, item);
        }

        setStatus("Successfully imported \"" + finalName + "\" with " + imported.items.size() + " items!", 0x55FF55);
        codeField.method_1852("");
        SydaVia.LOGGER.info("Imported preset: {} with {} items", finalName, imported.items.size());
        method_25419();
    }

    private void setStatus(String message, int color) {
        this.statusMessage = message;
        this.statusColor = color;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Title
        context.method_27534(field_22793, field_22785, field_22789 / 2, 15, 0xFFFFFFFF);

        // Description
        context.method_25300(field_22793, "Paste a preset code shared by another player:", field_22789 / 2, 45, 0xFFAAAAAA);
        context.method_25300(field_22793, "The preset code contains the name and all items.", field_22789 / 2, 57, 0xFFAAAAAA);

        // Render the code field
        codeField.method_25394(context, mouseX, mouseY, delta);

        // Status message (with word wrapping for long messages)
        if (!statusMessage.isEmpty()) {
            if (field_22793.method_1727(statusMessage) > 300) {
                // Word wrap the message
                List<String> lines = wrapText(statusMessage, 300);
                int y = 130;
                for (String line : lines) {
                    context.method_25300(field_22793, line, field_22789 / 2, y, statusColor);
                    y += 12;
                }
            } else {
                context.method_25300(field_22793, statusMessage, field_22789 / 2, 130, statusColor);
            }
        }
    }

    /**
     * Greedy word wrap: each word is appended while the measured width stays within maxWidth;
     * otherwise the current line is emitted and the word starts a new one. A word wider than
     * maxWidth still sits alone on its own line, and if the first word is already too wide, an
     * empty line is emitted before it.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder line = new StringBuilder();

        for (String word : words) {
            String test = line.isEmpty() ? word : line + " " + word;
            if (field_22793.method_1727(test) > maxWidth) {
                lines.add(line.toString());
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(test);
            }
        }

        if (!line.isEmpty()) {
            lines.add(line.toString());
        }

        return lines;
    }

    /**
     * A click the code field accepts also gives it focus. Other clicks fall through to the default
     * handling, so the buttons still react.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        if (codeField.method_25402(click, doubleClick)) {
            method_25395(codeField);
            return true;
        }
        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25404(class_11908 keyInput) {
        // Enter to import
        if (keyInput.method_74230() && codeField.method_25370()) {
            tryImport();
            return true;
        }

        // Other keys reach the field only while it has focus; if the field consumes a key, the
        // screen's default key handling is skipped.
        if (codeField.method_25370() && codeField.method_25404(keyInput)) {
            return true;
        }
        return super.method_25404(keyInput);
    }

    @Override
    public boolean method_25400(class_11905 charInput) {
        if (codeField.method_25370() && codeField.method_25400(charInput)) {
            return true;
        }
        return super.method_25400(charInput);
    }

    /**
     * Switches the client back to the parent screen; when the client reference is null, nothing
     * happens.
     */
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }
}
