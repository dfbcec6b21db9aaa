/*
 * Lists and edits the item IDs in one preset. AbstractItemWidget draws the list from the get*
 * hooks. refreshList rebuilds itemsList from PresetsConfig on init, after each add and after each
 * removal. checkItemId normalises the typed ID, tries the minecraft namespace and then each loaded
 * mod ID, and adds any match to the preset. It sets one of three timers, and the render method
 * shows the matching fading message above the box. mouseClicked hit-tests the remove button on
 * each visible row. The Edit Name button opens EditPresetNameScreen with this screen as parent.
 */
package com.sydavia.client.screen.presets.edit;

import com.sydavia.api.RegistryUtils;
import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.logging.Loggers;
import com.sydavia.api.records.ItemEntry;
import com.sydavia.api.screen.AbstractItemWidget;
import com.sydavia.api.screen.misc.Fade;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.PresetsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Util;

import org.jspecify.annotations.NonNull;

public class EditPresetScreen extends AbstractItemWidget {

    /**
     * This is the key for every PresetsConfig call here.
     */
    private final String presetName;
    private EditBox itemInputField;
    /**
     * A view rebuilt from PresetsConfig. Nothing is written back from this list, so the config
     * stays the source of truth.
     */
    private List<ItemEntry> itemsList;

    // Message fade timers
    private long invalidIDStartTime = -1L;
    /**
     * A value of -1 means hidden. The render method checks the timers in the order invalid,
     * success, already, and each code path resets the others.
     */
    private long successTime = -1L;
    private long alreadyTime = -1L;

    /**
     * The last normalised ID that was submitted, read by the render method to build the success
     * and already messages. Empty or air input restores the earlier value so the current message
     * stays readable.
     */
    private String itemId;

    public EditPresetScreen(Screen parent, String name) {
        super(Component.translatable("sydavia.text.edit_preset", name), parent);
        this.presetName = name;
    }

    @Override
    protected void init() {
        super.init();

        itemInputField = new EditBox(this.font, this.width / 2 - 100, 40, 200, 20, Component.translatable("sydavia.text.item_id"));
        itemInputField.setMaxLength(256);
        itemInputField.setResponder(text -> { });
        this.addRenderableWidget(itemInputField);

        this.setInitialFocus(itemInputField);

        // The button sits at x = width/2 + 110, which is to the right of the list (the list ends
        // at width/2 + 105), and 30 pixels above the bottom.
        Button editButton = Button.builder(
                Component.translatable("Edit Name"), button -> minecraft.gui.setScreen(new EditPresetNameScreen(this, presetName))
        ).bounds(this.width / 2 + 110, this.height - 30, 95, 20).build();
        this.addRenderableWidget(editButton);

        refreshList();
    }

    /**
     * Replaces the list object on every call, so entries removed from the config disappear on the
     * next rebuild.
     */
    private void refreshList() {
        itemsList = new ArrayList<>();
        for (String itemId : PresetsConfig.getPreset(this.presetName)) {
            this.itemsList.add(new ItemEntry(itemId));
        }
    }

    @Override
    public String getHeaderText() {
        return "sydavia.text.items_in_preset";
    }

    @Override
    public int getListY() {
        return 95;
    }

    @Override
    protected int getListX() {
        // An x of width/2 - 105 with a width of 210 centres the list.
        return width / 2 - 105;
    }

    @Override
    protected int getListWidth() {
        return 210;
    }
    
    @Override
    protected EditBox getEditBox() {
        return itemInputField;
    }
    
    @Override
    public int getListHeight() {
        // With the list starting at y 95, it ends at height - 40, above the Edit Name button at
        // height - 30.
        return height - 135;
    }

    @Override
    public List<ItemEntry> getItemList() {
        return this.itemsList;
    }
    
    @Override
    public String getEmptyListText() {
        return "sydavia.text.no_preset_items";
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        if (this.invalidIDStartTime >= 0) {
            int color = this.fadeManager.getFadeAmount(Fade.LONG_RED_FADE, this.invalidIDStartTime);
            graphics.text(this.font, Component.literal("Invalid Item ID, did you type it correctly?"), this.width / 2 - 103, 27, color, false);
        }
        
        else if (this.successTime >= 0) {
            int color = this.fadeManager.getFadeAmount(Fade.GREEN_FADE, this.successTime);
            String text = "Successfully added: ";
            // In ID mode the raw ID is shown; otherwise the item's display name is looked up from
            // the ID.
            if (SydaViaClient.isUsingIDMode()) text += this.itemId;
            else text += ItemUtil.getItemNameFromID(this.itemId, true, RegistryUtils.isRegistryLoaded);
            Component component = Component.literal(text);
            FormattedCharSequence toRender = component.getVisualOrderText();
            // The text is centred by subtracting half its pixel width. For example, with a screen
            // width of 400 and text 120 wide, it is drawn at x = 140.
            graphics.text(this.font, toRender, this.width / 2 - this.font.width(toRender)/2, 27, color, false);
        }

        else if (this.alreadyTime >= 0) {
            int color = this.fadeManager.getFadeAmount(Fade.YELLOW_FADE, this.alreadyTime);
            String text = "";
            if (SydaViaClient.isUsingIDMode()) text += this.itemId;
            else text += ItemUtil.getItemNameFromID(this.itemId, true, RegistryUtils.isRegistryLoaded);
            text += " is already blocked!";
            Component component = Component.literal(text);
            FormattedCharSequence toRender = component.getVisualOrderText();
            graphics.text(this.font, toRender, this.width / 2 - this.font.width(toRender)/2, 27, color, false);
        }
    }

    @Override
    public boolean mouseClicked(@NonNull MouseButtonEvent click, boolean doubleClick) {
        int listY = getListY();
        // Rows start at listY + 5 = 100 and step 22 pixels. Only rows from scrollOffset to
        // scrollOffset + itemsPerPage - 1 are tested.
        int yOffset = listY + 5;
        int scrollOffset = this.getScrollOffset();

        for (int i = scrollOffset; i < this.itemsList.size() && i < scrollOffset + this.itemsPerPage; i++) {
            ItemEntry entry = this.itemsList.get(i);

            // Remove button
            int removeX = this.width / 2 + 70;
            int removeY = yOffset;

            // The remove button is a 20×16 box at x = width/2 + 70. For example, the third visible
            // row is hit for y from 144 to 160.
            if (click.x() >= removeX && click.x() <= removeX + 20 &&
                    click.y() >= removeY && click.y() <= removeY + 16) {

                // Only the config changes here. The loop keeps walking the old itemsList, which is
                // replaced by refreshList just below.
                PresetsConfig.removeItemFromPreset(this.presetName, entry.itemId());
                
                // When the last entry is removed and the list is longer than a page, the view
                // scrolls back one row. For example, with 10 items, 8 per page and offset 2,
                // removing the last item leaves 9 items at offset 1.
                if (entry == itemsList.getLast() && itemsPerPage < this.itemsList.size()) {
                    decrementScrollOffset();
                }
                
                playClickSound();
                refreshList();
            }
            yOffset += 22;
        }
        // The click is still passed on to the base class after a removal.
        return super.mouseClicked(click, doubleClick);
    }

    @Override
    protected void checkItemId() {
        // Kept for the message on show when the input is empty or minecraft:air.
        String shownItemId = this.itemId;
        this.itemId = itemInputField.getValue().trim();
        boolean addedMinecraftNamespace = false;
        if (!this.itemId.isEmpty()) {

            // For example, "Diamond Sword" becomes "diamond_sword". normalItemName keeps this form
            // so the mod loop can reset to it.
            this.itemId = this.itemId.toLowerCase(Locale.ROOT).replace(" ", "_");
            String normalItemName = this.itemId;

            if (!this.itemId.contains(":")) {
                addedMinecraftNamespace = true;
                // For example, "diamond_sword" becomes "minecraft:diamond_sword".
                itemId = "minecraft:" + itemId;
            }

            // tryParse returns null for a malformed identifier, so a bad string falls through to
            // the mod loop instead of throwing.
            Identifier id = Identifier.tryParse(itemId);
            
            if (id != null && BuiltInRegistries.ITEM.containsKey(id)) {
                if (!this.itemId.equals("minecraft:air")) {
                    // The message depends on whether the preset already had the ID.
                    // addItemToPreset is called either way.
                    if (PresetsConfig.getPreset(this.presetName).contains(this.itemId)) {
                        this.successTime = -1L;
                        this.alreadyTime = Util.getMillis();
                    } else {
                        this.alreadyTime = -1L;
                        this.successTime = Util.getMillis();
                    }
    
                    PresetsConfig.addItemToPreset(this.presetName, this.itemId);
                    this.invalidIDStartTime = -1L;
                    itemInputField.setValue("");
                    this.refreshList();
    
                    Loggers.CLIENT_LOGGER.info("Added blocked item: {}", itemId);
                }
                else this.itemId = shownItemId;
            }
            else {
                if (addedMinecraftNamespace) {
                    // This strips only the namespace added above, so each mod ID is tried against
                    // the bare name.
                    this.itemId = this.itemId.replace("minecraft:", "");
                }
                
                // Not a vanilla item: try each loaded mod's namespace in turn
                for (String modId : SydaViaClient.currentModList) {
                    itemId = modId + ":" + itemId;
                    id = Identifier.tryParse(itemId);

                    if (id != null && BuiltInRegistries.ITEM.containsKey(id)) {
                        if (PresetsConfig.getPreset(this.presetName).contains(this.itemId)) {
                            this.successTime = -1L;
                            this.alreadyTime = Util.getMillis();
                        } else {
                            this.alreadyTime = -1L;
                            this.successTime = Util.getMillis();
                        }
            
                        PresetsConfig.addItemToPreset(this.presetName, this.itemId);
                        this.invalidIDStartTime = -1L;
                        itemInputField.setValue("");
                        this.refreshList();
            
                        Loggers.CLIENT_LOGGER.info("Added blocked item: {}", itemId);
                        // The first matching namespace wins, so the order of currentModList
                        // decides which namespace is used.
                        break;
                    }
                    else {
                        this.successTime = -1L;
                        this.alreadyTime = -1L;
                        this.invalidIDStartTime = Util.getMillis();
                        itemId = normalItemName;
                    }
                }
            }
        }
        else this.itemId = shownItemId;
    }
}
