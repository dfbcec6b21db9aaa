/*
 * Takes a pasted share code, decodes it with PresetShareUtils and saves it as a new preset under a
 * name that avoids existing ones, then opens that preset's editor. tryImport does this work and is
 * reached from the import button or the confirmation key while the code field has focus. It
 * records the outcome as a timestamp in one of three fields, and extractRenderState draws the
 * matching fading message from that time.
 */
package com.sydavia.client.screen.presets;

import com.sydavia.api.PresetShareUtils;
import com.sydavia.api.enums.AlignmentMode;
import com.sydavia.api.logging.Loggers;
import com.sydavia.api.screen.GlobalScreen;
import com.sydavia.api.screen.misc.Fade;
import com.sydavia.client.config.BlockedItemsConfig;
import com.sydavia.client.config.PresetsConfig;
import com.sydavia.client.screen.BlockedItemsScreen;
import com.sydavia.client.screen.LeftAlignedScreen;
import com.sydavia.client.screen.presets.edit.EditPresetScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

import org.jspecify.annotations.NonNull;

public class ImportPresetScreen extends GlobalScreen {
    private EditBox codeField;
    private Button importButton;
    private Button cancelButton;

    /**
     * Each field holds the Util.getMillis time of the last outcome of its kind, or -1 for none.
     * tryImport sets one and resets the other two to -1, and rendering checks them in the order
     * success, empty, invalid.
     */
    private long successTime = -1;
    private long emptyTime = -1;
    private long invalidTime = -1;

    public ImportPresetScreen(Screen parent) {
        super(Component.translatable("sydavia.text.import_preset"), parent);
    }

    @Override
    protected void init() {
        codeField = new EditBox(
            this.font,
            this.width / 2 - 150,
            70,
            300,
            20,
            Component.translatable("sydavia.text.preset_code")
        );
        // Set to Integer.MAX_VALUE so a long pasted code is not cut short before it is decoded.
        codeField.setMaxLength(Integer.MAX_VALUE);
        codeField.setHint(Component.translatable("sydavia.text.paste_code"));
        addRenderableWidget(codeField);
        setInitialFocus(codeField);

        importButton = Button.builder(Component.translatable("sydavia.text.import"), button -> {
            tryImport();
        }).bounds(this.width / 2 - 100, 100, 95, 20).build();
        addRenderableWidget(importButton);

        cancelButton = Button.builder(Component.translatable("gui.cancel"), button -> this.onClose())
                .bounds(this.width / 2 + 5, 100, 95, 20)
                .build();
        addRenderableWidget(cancelButton);
    }

    private void tryImport() {
        // Whitespace around the pasted code is trimmed; a blank field records emptyTime and
        // returns before any decoding.
        String code = codeField.getValue().trim();
        if (code.isEmpty()) {
            successTime = -1; invalidTime = -1; emptyTime = Util.getMillis();
            return;
        }

        // A null result means the code could not be turned into a preset; only invalidTime is set
        // and nothing is created.
        PresetShareUtils.ImportedPreset imported = PresetShareUtils.importPreset(code);
        if (imported == null) {
            Loggers.PRESETS_LOGGER.info("import test");
            successTime = -1; emptyTime = -1;
            invalidTime = Util.getMillis();
            return;
        }

        // Pick a name that doesn't collide with an existing preset
        String finalName = imported.name();
        // Example: importing "Ores" when "Ores" exists first tries "Ores_imported". If that is
        // taken too, the loop tries "Ores_imported_1", then "Ores_imported_2", and so on, each
        // time building from the original name so suffixes do not pile up.
        if (PresetsConfig.getPresetNames().contains(finalName)) {
            finalName = finalName + "_imported";
            int count = 1;
            while (PresetsConfig.getPresetNames().contains(finalName)) {
                finalName = imported.name() + "_imported_" + count++;
            }
        }

        // The preset is created empty and then filled one item at a time, in the order the decoded
        // list gives.
        PresetsConfig.createPreset(finalName);
        for (String item : imported.items()) {
            PresetsConfig.addItemToPreset(finalName, item);
        }

        emptyTime = -1; invalidTime = -1;
        successTime = Util.getMillis();

        codeField.setValue("");

        Loggers.PRESETS_LOGGER.info("Imported preset: {} with {} items", finalName, imported.items().size());

        // Opens the new preset's editor inside a newly built PresetsScreen whose own parent
        // follows the saved alignment mode: CENTER_ALIGNED gives BlockedItemsScreen and any other
        // mode gives LeftAlignedScreen.
        if (BlockedItemsConfig.getAlignmentMode() == AlignmentMode.CENTER_ALIGNED) {
            minecraft.gui.setScreen(new EditPresetScreen(new PresetsScreen(new BlockedItemsScreen(null)), finalName));
        } else {
            minecraft.gui.setScreen(new EditPresetScreen(new PresetsScreen(new LeftAlignedScreen(null)), finalName));
        }
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        graphics.centeredText(font, Component.translatable("sydavia.text.paste_code_shared"), this.width / 2, 45, 0xFFAAAAAA);
        graphics.centeredText(font, Component.translatable("sydavia.text.preset_contains"), this.width / 2, 57, 0xFFAAAAAA);

        if (successTime >= 0) {
            // fadeManager derives the text colour from the fade and the stored timestamp; success
            // uses Fade.GREEN_FADE and both error messages use Fade.RED_FADE.
            int color = fadeManager.getFadeAmount(Fade.GREEN_FADE, successTime);
            Component message = Component.translatable("sydavia.text.succesful");

            graphics.centeredText(font, message, this.width / 2, 130, color);
        } else if (emptyTime >= 0) {
            int color = fadeManager.getFadeAmount(Fade.RED_FADE, emptyTime);
            Component message = Component.translatable("sydavia.text.empty");

            graphics.centeredText(font, message, this.width / 2, 130, color);
        } else if (invalidTime >= 0) {
            int color = fadeManager.getFadeAmount(Fade.RED_FADE, invalidTime);
            Component message = Component.literal("Invalid preset code! Make sure you copied it correctly.");

            graphics.centeredText(font, message, this.width / 2, 130, color);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubleClick) {
        // A click that the code field accepts also makes it the focused element, so the
        // confirmation key will then run tryImport; the click is still passed to the superclass
        // afterwards.
        if (codeField.mouseClicked(click, doubleClick)) {
            this.setFocused(codeField);
        }

        return super.mouseClicked(click, doubleClick);
    }

    @Override
    public boolean keyPressed(KeyEvent keyInput) {
        // Runs the same import as the button, then forwards the key to the superclass either way.
        if (keyInput.isConfirmation() && codeField.isFocused()) {
            tryImport();
        }

        return super.keyPressed(keyInput);
    }
}
