/*
 * Asks for a preset name, creates the preset through PresetsConfig.createPreset and then opens
 * EditPresetScreen for that name. The Create button and the Enter path in method_25404 run the
 * same steps: trim, skip an empty result, create, log, switch screens. The new EditPresetScreen
 * receives this screen's parent, so leaving it skips past this screen. Clicks go to the name field
 * first, while key and character events reach the field only while it has focus (method_25370).
 */
package com.sydavia.screen.presets;

import com.sydavia.SydaVia;
import com.sydavia.config.PresetsConfig;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Screen for creating a new preset.
 */
public class CreatePresetScreen extends class_437 {
    private final class_437 parent;
    private class_342 nameField;
    private class_4185 saveButton;
    private class_4185 cancelButton;

    public CreatePresetScreen(class_437 parent) {
        super(class_2561.method_43470("Create New Preset"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Text field for preset name
        nameField = new class_342(
            this.field_22793,
            this.field_22789 / 2 - 100,
            60,
            200,
            20,
            class_2561.method_43470("Preset Name")
        );
        nameField.method_1880(32);
        nameField.method_47404(class_2561.method_43470("My Preset"));
        method_25429(nameField);
        method_48265(nameField);

        // Save button
        saveButton = class_4185.method_46430(class_2561.method_43470("Create"), button -> {
            // Trimming makes a name of only spaces count as empty, so nothing is created. For
            // example, "  Ores " is stored as "Ores".
            String name = nameField.method_1882().trim();
            if (!name.isEmpty()) {
                PresetsConfig.createPreset(name);
                SydaVia.LOGGER.info("Created preset: {}", name);
                // Open edit screen for the new preset
                if (this.field_22787 != null) {
                    // Passing parent rather than this means Done on the edit screen returns to the
                    // screen that opened this one.
                    this.field_22787.method_1507(new EditPresetScreen(parent, name));
                }
            }
        })
        .method_46434(this.field_22789 / 2 - 100, 90, 95, 20)
        .method_46431();
        method_37063(saveButton);

        // Cancel button
        cancelButton = class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
                .method_46434(this.field_22789 / 2 + 5, 90, 95, 20)
                .method_46431();
        method_37063(cancelButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Draw title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFFFF);

        // Draw label
        context.method_51433(this.field_22793, "Enter a name for your preset:", this.field_22789 / 2 - 100, 45, 0xFFAAAAAA, false);

        // Draw text field
        nameField.method_25394(context, mouseX, mouseY, delta);

        // Draw info
        int y = 120;
        context.method_51433(this.field_22793, "After creating, you can add items to this preset.", this.field_22789 / 2 - 120, y, 0xFFFFFF55, false);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // A click the field accepts also gives it focus via method_25395, and the key and
        // character handlers below need that focus.
        if (nameField.method_25402(click, doubled)) {
            method_25395(nameField);
            return true;
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Enter key to save
        if (input.method_74230() && nameField.method_25370()) {
            // Repeats the Create button's handler step for step, so a change to one belongs in the
            // other.
            String name = nameField.method_1882().trim();
            if (!name.isEmpty()) {
                PresetsConfig.createPreset(name);
                SydaVia.LOGGER.info("Created preset: {}", name);
                if (this.field_22787 != null) {
                    this.field_22787.method_1507(new EditPresetScreen(parent, name));
                }
            }
            // Returned even for an empty name, so this key never reaches the field or the
            // superclass while the field has focus.
            return true;
        }

        // Other keys reach the field only while it has focus. Keys it does not handle fall through
        // to the superclass.
        if (nameField.method_25370() && nameField.method_25404(input)) {
            return true;
        }

        return super.method_25404(input);
    }

    @Override
    public boolean method_25400(class_11905 input) {
        // Typed characters go to the field only when it has focus, otherwise to the superclass.
        if (nameField.method_25370() && nameField.method_25400(input)) {
            return true;
        }
        return super.method_25400(input);
    }

    @Override
    public void method_25419() {
        // The parent is shown only when field_22787 is non-null.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }
}
