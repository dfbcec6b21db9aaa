/*
 * Lets the player edit one named preset: the text field and add button store item ids through
 * PresetsConfig, and a scrollable box lists each stored id with an icon, a label and an X that
 * removes it. After every add or removal, refreshList rebuilds the list from PresetsConfig.
 * Drawing, clicking and scrolling each recompute one shared layout, so the X a click hits is the
 * one drawn. Done returns to the screen that opened this one.
 */
package com.sydavia.client.screen.presets;

import com.sydavia.client.config.BlockedItemsConfig;
import com.sydavia.client.config.ItemEntries.PresetItemEntry;
import com.sydavia.client.config.PresetsConfig;
import com.sydavia.client.util.RaycastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

import static com.sydavia.api.enums.ItemIDMode.USE_ITEM_ID;
import static com.sydavia.client.util.LoggingUtils.PRESETS_LOGGER;

public class EditPresetScreen extends Screen {
    private final Screen parent;
    private final String presetName;

    private EditBox itemInputField;
    private Button addButton;
    private Button doneButton;

    /**
     * A fresh snapshot of the preset's ids made by refreshList and never edited in place;
     * scrollOffset is the index of the first row shown.
     */
    private List<PresetItemEntry> itemsList;
    private int scrollOffset = 0;
    private final Minecraft client = Minecraft.getInstance();

    public EditPresetScreen(Screen parent, String presetName) {
        super(Component.translatable("sydavia.text.edit_preset", presetName));
        this.parent = parent;
        this.presetName = presetName;
    }

    @Override
    protected void init() {
        itemInputField = new EditBox(this.font, width / 2 - 100, 40, 200, 20,
                Component.translatable("sydavia.text.item_id"));
        itemInputField.setMaxLength(256);
        itemInputField.setResponder(text -> {
        });
        // Added with addWidget rather than addRenderableWidget, so the screen's own pass does not
        // draw it; extractRenderState draws it by hand.
        this.addWidget(itemInputField);
        this.setInitialFocus(itemInputField);

        addButton = Button.builder(Component.translatable("sydavia.text.add_item"), button -> {
            // Input is normalised before the lookup: "Diamond Sword" becomes "diamond_sword" and,
            // having no namespace, "minecraft:diamond_sword". Only ids in the item registry are
            // stored; anything else is logged and left in the field, and blank input does nothing.
            String itemId = itemInputField.getValue().trim();
            if (!itemId.isEmpty()) {
                itemId = itemId.toLowerCase(Locale.ROOT).replace(" ", "_");
                if (!itemId.contains(":")) {
                    itemId = "minecraft:" + itemId;
                }

                Identifier id = Identifier.tryParse(itemId);
                if (id != null && BuiltInRegistries.ITEM.containsKey(id)) {
                    PresetsConfig.addItemToPreset(presetName, itemId);
                    itemInputField.setValue("");
                    refreshList();
                    PRESETS_LOGGER.info("Added item to preset {}: {}", presetName, itemId);
                } else {
                    PRESETS_LOGGER.warn("Invalid item ID: {}", itemId);
                }
            }
        }).bounds(width / 2 - 100, 65, 200, 20).build();
        this.addRenderableWidget(addButton);

        doneButton = Button.builder(Component.translatable("gui.done"), button -> {
            this.onClose();
        }).bounds(width / 2 - 100, height - 30, 200, 20).build();
        this.addRenderableWidget(doneButton);

        refreshList();
    }

    /**
     * Rebuilds itemsList from the preset, then clamps scrollOffset. (height - 145) / 22 equals the
     * page size used when drawing: at height 300 that is 7 rows, so 10 items allow an offset of at
     * most 3, and with fewer items than rows the outer max keeps it at 0.
     */
    private void refreshList() {
        itemsList = new ArrayList<>();
        for (String itemId : PresetsConfig.getPreset(presetName)) {
            itemsList.add(new PresetItemEntry(itemId));
        }
        // Keeps the last page filled after a removal, as mouseScrolled does.
        scrollOffset = Math.max(0, Math.min(scrollOffset, itemsList.size() - (height - 145) / 22));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        super.extractRenderState(context, mouseX, mouseY, deltaTicks);

        context.centeredText(font, title, width / 2, 15, 0xFFFFFFFF);

        itemInputField.extractRenderState(context, mouseX, mouseY, deltaTicks);

        int listY = 95;
        int listHeight = height - 135;
        // The count label sits 8 pixels above the box, which runs from y 95 to 40 pixels above the
        // bottom, clear of Done at height - 30.
        context.text(font, Component.translatable("sydavia.text.items_in_preset", itemsList.size()), width / 2 - 103, listY - 8, 0xFFFFFFFF, false);

        context.fill(width / 2 - 105, listY, width / 2 + 105, listY + listHeight, 0x80000000);

        if (itemsList.isEmpty()) {
            context.centeredText(font, Component.translatable("sydavia.text.no_preset_items"), width / 2, listY + listHeight / 2, 0xFF888888);
        } else {
            int yOffset = listY + 5;
            // Rows sit 5 pixels inside the box and 22 apart; at height 240, listHeight is 105 and
            // (105 - 10) / 22 gives 4 rows per page.
            int itemsPerPage = (listHeight - 10) / 22;

            // Draws at most one page starting at scrollOffset and stops early at the end of the
            // list.
            for (int i = scrollOffset; i < itemsList.size() && i < scrollOffset + itemsPerPage; i++) {
                PresetItemEntry entry = itemsList.get(i);
                ItemStack stack = entry.getItemStack();

                // Unknown items are shown with the barrier texture
                if (stack == null || stack.isEmpty()) {
                    context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("minecraft", "textures/item/barrier.png"),
                            width / 2 - 95, yOffset, 0, 0, 16, 16, 16, 16);
                } else {
                    context.item(stack, width / 2 - 95, yOffset);
                }

                // The label comes from RaycastUtils, by raw id when the stack is empty and from
                // the stack otherwise; in id mode the stored id string replaces it.
                String displayText;
                if (entry.getItemStack() == null || stack.isEmpty()) {
                    displayText = RaycastUtils.getItemName(entry.itemId(), true);
                } else {
                    displayText = RaycastUtils.getItemName(entry.getItemStack());
                }

                if (BlockedItemsConfig.getItemIdMode() == USE_ITEM_ID) {
                    displayText = entry.itemId();
                }

                // Labels over 25 characters keep 22 and gain "...", so none exceeds 25: a
                // 30-character id shows its first 22 characters, then the dots.
                if (displayText.length() > 25) {
                    displayText = displayText.substring(0, 22) + "...";
                }
                context.text(font, displayText, width / 2 - 75, yOffset + 4, 0xFFFFFFFF, false);

                int removeX = width / 2 + 70;
                int removeY = yOffset;
                // The X's hit box is 20 by 16 pixels from width / 2 + 70 and the row top;
                // mouseClicked tests the same rectangle to remove the row.
                boolean hovered = mouseX >= removeX && mouseX <= removeX + 20 && mouseY >= removeY && mouseY <= removeY + 16;
                context.text(font, "X", removeX, removeY + 4, hovered ? 0xFFFF5555 : 0xFFAAAAAA, false);

                yOffset += 22;
            }
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubleClick) {
        // The field gets the click first and takes focus when it uses it.
        if (itemInputField.mouseClicked(click, doubleClick)) {
            setFocused(itemInputField);
            return true;
        }

        // These numbers repeat the drawing code; they must stay equal to it or clicks would land
        // on rows other than those shown.
        int listY = 95;
        int listHeight = height - 135;
        int yOffset = listY + 5;
        int itemsPerPage = (listHeight - 10) / 22;

        for (int i = scrollOffset; i < itemsList.size() && i < scrollOffset + itemsPerPage; i++) {
            PresetItemEntry entry = itemsList.get(i);
            int removeX = width / 2 + 70;
            int removeY = yOffset;

            if (click.x() >= removeX && click.x() <= removeX + 20 && click.y() >= removeY && click.y() <= removeY + 16) {
                PresetsConfig.removeItemFromPreset(presetName, entry.itemId());
                client.getSoundManager().play(SimpleSoundInstance.forUI(
                        SoundEvents.UI_BUTTON_CLICK.value(), 1.0F, 0.9F));
                // One click removes at most one item; returning here stops the loop from reading
                // rows of the rebuilt list.
                refreshList();
                return true;
            }

            yOffset += 22;
        }

        return super.mouseClicked(click, doubleClick);
    }

    @Override
    public boolean keyPressed(KeyEvent keyInput) {
        // A confirmation key in the focused field adds the item with the same normalisation and
        // checks as the add button, and the key is consumed even when nothing is added.
        if (keyInput.isConfirmation() && itemInputField.isFocused()) {
            String itemId = itemInputField.getValue().trim();
            if (!itemId.isEmpty()) {
                itemId = itemId.toLowerCase(Locale.ROOT).replace(" ", "_");
                if (!itemId.contains(":")) {
                    itemId = "minecraft:" + itemId;
                }

                Identifier id = Identifier.tryParse(itemId);
                if (id != null && BuiltInRegistries.ITEM.containsKey(id)) {
                    PresetsConfig.addItemToPreset(presetName, itemId);
                    itemInputField.setValue("");
                    refreshList();
                    PRESETS_LOGGER.info("Added item to preset {}: {}", presetName, itemId);
                } else {
                    PRESETS_LOGGER.warn("Invalid item ID: {}", itemId);
                }
            }
            return true;
        }

        if (itemInputField.isFocused() && itemInputField.keyPressed(keyInput)) {
            return true;
        }

        return super.keyPressed(keyInput);
    }

    @Override
    public boolean charTyped(CharacterEvent charInput) {
        if (itemInputField.isFocused() && itemInputField.charTyped(charInput)) {
            return true;
        }
        return super.charTyped(charInput);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling only acts while the pointer is level with the box. Each wheel step moves one
        // row, and scrolling up lowers the offset; the cast drops fractions, so a step of 0.5
        // moves nothing. With 12 items and 7 rows per page, the offset stays within 0 to 5.
        int listY = 95;
        int listHeight = height - 135;

        if (mouseY >= listY && mouseY <= listY + listHeight) {
            int itemsPerPage = (listHeight - 10) / 22;
            int maxScroll = Math.max(0, itemsList.size() - itemsPerPage);
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) verticalAmount));
            return true;
        }

        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void onClose() {
        if (minecraft != null) {
            minecraft.gui.setScreen(parent);
        }
    }
}
