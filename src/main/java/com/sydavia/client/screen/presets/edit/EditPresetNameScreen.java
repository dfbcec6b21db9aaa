/*
 * Renames one preset through a text box with Save and Cancel buttons. Clicking Save and pressing
 * Enter in the focused box run the same checks. Input that is empty after trimming does nothing.
 * The unchanged name, or a name already in PresetsConfig, sets one of two timestamps, and the
 * render method turns that timestamp into a fading red message. Any other name is passed to
 * PresetsConfig.renamePreset, and then an EditPresetScreen for the new name is opened.
 */
package com.sydavia.client.screen.presets.edit;

import com.sydavia.api.enums.AlignmentMode;
import com.sydavia.api.screen.GlobalScreen;
import com.sydavia.api.screen.misc.Fade;
import com.sydavia.client.config.BlockedItemsConfig;
import com.sydavia.client.config.PresetsConfig;
import com.sydavia.client.screen.BlockedItemsScreen;
import com.sydavia.client.screen.LeftAlignedScreen;
import com.sydavia.client.screen.presets.PresetsScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

import org.jspecify.annotations.NonNull;

public class EditPresetNameScreen extends GlobalScreen {

    /**
     * The name the preset had when this screen opened. It is the comparison target and the source
     * key for renamePreset, and it does not change during the screen's life.
     */
    private final String presetName;

    private EditBox nameField;
    private Button saveButton;
    private Button cancelButton;

    // Message fade timers
    private long existingMessageStartTime = -1L;
    /**
     * A value of -1 means the message is not drawn. Otherwise the value is the Util.getMillis()
     * time when the message was triggered. Both messages are drawn at y 130, so each trigger
     * resets the other timer to -1 and at most one shows.
     */
    private long sameNameMessageTime = -1L;

    public EditPresetNameScreen(Screen parent, String presetName) {
        super(Component.translatable("Edit Preset Name"), parent);
        this.presetName = presetName;
    }

    @Override
    protected void init() {
        // The box is 200 wide at x = width/2 - 100, so it is centred. For example, on a 400-wide
        // screen it spans 100 to 300.
        nameField = new EditBox(this.font, this.width / 2 - 100, 60, 200, 20, Component.translatable("sydavia.text.preset_name"));
        nameField.setMaxLength(32);
        nameField.setHint(Component.translatable("sydavia.text.preset_placeholder"));
        this.addRenderableWidget(nameField);
        this.setInitialFocus(nameField);

        // The input is trimmed first, so "  Foo " equals "Foo". Input that trims to empty is
        // ignored and shows no message.
        saveButton = Button.builder(Component.translatable("Save"), button -> {
            String name = nameField.getValue().trim();
            if (!name.isEmpty()) {
                if (name.equals(presetName)) { // Prevents renaming the preset to itself
                    existingMessageStartTime = -1L;
                    sameNameMessageTime = Util.getMillis();

                } else {
                    if (PresetsConfig.getPresetNames().contains(name)) { // Prevents two or more of the same preset names
                        sameNameMessageTime = -1L;
                        existingMessageStartTime = Util.getMillis();
                    } else {
                        // The EditPresetScreen that opens this screen keeps its preset name in a
                        // final field. So a fresh EditPresetScreen keyed by the new name is built,
                        // over a new PresetsScreen whose parent depends on the alignment mode.
                        PresetsConfig.renamePreset(presetName, name);
                        if (BlockedItemsConfig.getAlignmentMode() == AlignmentMode.CENTER_ALIGNED) {
                            minecraft.gui.setScreen(new EditPresetScreen(new PresetsScreen(new BlockedItemsScreen(null)), name));
                        } else {
                            minecraft.gui.setScreen(new EditPresetScreen(new PresetsScreen(new LeftAlignedScreen(null)), name));
                        }
                    }
                }
            }
        }).bounds(this.width / 2 - 100, 90, 95, 20).build();
        this.addRenderableWidget(saveButton);

        // Save spans width/2 - 100 to width/2 - 5 and Cancel spans width/2 + 5 to width/2 + 100,
        // leaving a 10-pixel gap between them.
        cancelButton = Button.builder(Component.translatable("gui.cancel"), button -> onClose()).bounds(this.width / 2 + 5, 90, 95, 20).build();
        this.addRenderableWidget(cancelButton);
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // Render current preset name
        graphics.centeredText(this.font, Component.literal("Current name: §e" + presetName), this.width / 2, 30, 0xFFAAAAAA);

        // Instructions
        graphics.text(this.font, Component.translatable("Enter a new name for your preset"), this.width / 2 - 100, 45, 0xFFAAAAAA, false);
        
        // Error message if preset name already exists
        if (this.existingMessageStartTime >= 0) {
            // The fade manager derives the text colour from the time elapsed since the stored
            // start time.
            int color = this.fadeManager.getFadeAmount(Fade.RED_FADE, this.existingMessageStartTime);
            graphics.text(this.font, Component.translatable("A preset with that name already exists"), this.width / 2 - 100, 130, color, false);
        }

        // Error message if new preset name is same as preset name
        if (this.sameNameMessageTime >= 0) {
            int color = this.fadeManager.getFadeAmount(Fade.RED_FADE, this.sameNameMessageTime);
            // This longer message starts 20 pixels further left than the other one.
            graphics.text(this.font, Component.translatable("Cannot rename the preset to it's existing name"), this.width / 2 - 120, 130, color, false);
        }
    }

    @Override
    public boolean keyPressed(KeyEvent keyInput) {
        // This repeats the Save button's logic for Enter. A change to the rename rules must be
        // made in both places.
        if (keyInput.isConfirmation() && this.nameField.isFocused()) {
            String newName = nameField.getValue().trim();
            if (!newName.isEmpty()) {
                if (newName.equals(this.presetName)) { // Prevents renaming the preset to itself
                    existingMessageStartTime = -1L;
                    sameNameMessageTime = Util.getMillis();

                } else {
                    if (PresetsConfig.getPresetNames().contains(newName)) { // Prevents two or more of the same preset names
                        sameNameMessageTime = -1L;
                        existingMessageStartTime = Util.getMillis();
                    } else {
                        PresetsConfig.renamePreset(this.presetName, newName);
                        if (BlockedItemsConfig.getAlignmentMode() == AlignmentMode.CENTER_ALIGNED) {
                            minecraft.gui.setScreen(new EditPresetScreen(new PresetsScreen(new BlockedItemsScreen(null)), newName));
                        } else {
                            minecraft.gui.setScreen(new EditPresetScreen(new PresetsScreen(new LeftAlignedScreen(null)), newName));
                        }
                    }
                }
            }
        }
        // The key is still passed on to the base handling, including after a rename has switched
        // screens.
        return super.keyPressed(keyInput);
    }
}
