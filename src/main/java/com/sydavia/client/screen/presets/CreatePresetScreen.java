/*
 * Asks for a name for a new preset, creates it in PresetsConfig and goes straight to its editor.
 * The create button and the confirmation key (while the name field has focus) both run the same
 * sequence: trim, empty check, create, log and open the editor.
 */
package com.sydavia.client.screen.presets;

import com.sydavia.api.logging.Loggers;
import com.sydavia.api.screen.GlobalScreen;
import com.sydavia.client.config.PresetsConfig;
import com.sydavia.client.screen.presets.edit.EditPresetScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class CreatePresetScreen extends GlobalScreen {
    /**
     * Handed to the editor opened after creation, rather than this screen itself.
     */
    private final Screen parent;
    private EditBox nameField;

    public CreatePresetScreen(Screen parent) {
        super(Component.translatable("sydavia.text.create_preset"), parent);
        this.parent = parent;
    }

    @Override
    protected void init() {
        nameField = new EditBox(
            this.font,
            this.width / 2 - 100,
            60,
            200,
            20,
            Component.translatable("sydavia.text.preset_name")
        );
        // The field caps names at 32 characters; surrounding whitespace is trimmed before use, so
        // a name made only of spaces counts as empty and nothing is created.
        nameField.setMaxLength(32);
        nameField.setHint(Component.translatable("sydavia.text.preset_placeholder"));
        addRenderableWidget(nameField);
        setInitialFocus(nameField);

        // Example: the input "  My Set " becomes "My Set", which is created, logged and opened in
        // EditPresetScreen; an empty or all-space input leaves the screen as it is with no
        // message.
        Button saveButton = Button.builder(Component.translatable("sydavia.text.create"), button -> {
            String name = nameField.getValue().trim();
            if (!name.isEmpty()) {
                PresetsConfig.createPreset(name);
                Loggers.PRESETS_LOGGER.info("Created preset: {}", name);

                // The screen is switched only when minecraft.gui is present; the preset has
                // already been created before this check.
                if (minecraft.gui != null ) {
                    minecraft.gui.setScreen(new EditPresetScreen(parent, name));
                }
            }
        }).bounds(this.width / 2 - 100, 90, 95, 20).build();
        addRenderableWidget(saveButton);

        Button cancelButton = Button.builder(Component.translatable("gui.cancel"), button -> this.onClose())
                .bounds(this.width / 2 + 5, 90, 95, 20)
                .build();
        addRenderableWidget(cancelButton);
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        graphics.text(font, Component.translatable("sydavia.text.enter_name"), this.width / 2 - 100, 45, 0xFFAAAAAA, false);

        int y = 120;
        graphics.text(font, Component.translatable("sydavia.text.after_creation"), this.width / 2 - 120, y, 0xFFFFFF55, false);
    }

    @Override
    public boolean keyPressed(KeyEvent keyInput) {
        // Handles the confirmation key the same way as the create button, then passes the event to
        // the superclass whether or not a preset was made.
        if (keyInput.isConfirmation() && nameField.isFocused()) {
            String name = nameField.getValue().trim();
            if (!name.isEmpty()) {
                PresetsConfig.createPreset(name);
                Loggers.PRESETS_LOGGER.info("Created preset: {}", name);
                if (minecraft.gui != null) {
                    minecraft.gui.setScreen(new EditPresetScreen(parent, name));
                }
            }
        }

        return super.keyPressed(keyInput);
    }
}
