/*
 * Shows the same blocked-item editor as BlockedItemsScreen, but with the list anchored toward the
 * left of the screen. The input field sits just above the list, and options and presets are
 * ordinary Button widgets along the bottom instead of drawn icons. Typed ids are normalized,
 * resolved against the item registry (vanilla first, then each mod namespace) and written to
 * BlockedItemsConfig, after which refreshList rebuilds the displayed entries from it.
 * extractRenderState adds a fading status line, and mouseClicked only checks the per-row remove
 * buttons before passing the click on.
 */
package com.sydavia.client.screen;

import com.sydavia.api.RegistryUtils;
import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.logging.Loggers;
import com.sydavia.api.records.ItemEntry;
import com.sydavia.api.screen.LeftAlignedItemWidget;
import com.sydavia.api.screen.misc.Fade;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;
import com.sydavia.client.screen.presets.PresetsScreen;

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

public class LeftAlignedScreen extends LeftAlignedItemWidget {

    /**
     * Created in init relative to the list origin, so it moves with getListX and getListY.
     */
    private EditBox itemInputField;
    private List<ItemEntry> blockedItemsList;

    /**
     * -1 hides the invalid-id message; otherwise it holds the Util.getMillis() time at which the
     * message started, which drives its fade.
     */
    private long invalidIDStartTime = -1;

    /**
     * Timestamps for the success and already-blocked messages, -1 when hidden; the renderer checks
     * invalid, then success, then already-blocked.
     */
    private long successTime = -1;
    private long alreadyTime = -1;
    private String itemId;

    public LeftAlignedScreen(Screen parent) {
        super(Component.translatable("sydavia.text.config"), parent);
    }

    @Override
    protected void init() {
        super.init();
        if (!RegistryUtils.isRegistryLoaded) {
            RegistryUtils.loadRegistry();
        }

        BlockedItemsConfig.load();

        // The field sits 17 pixels above the list top (getListY 40 gives y 23) and spans 175
        // pixels, starting 8 pixels into the list.
        this.itemInputField = new EditBox(
                this.font,
                getListX() + 8,
                getListY() - 17,
                175,
                20,
                Component.translatable("sydavia.text.item_id")
        );

        this.itemInputField.setMaxLength(256);
        this.itemInputField.setHint(Component.literal("minecraft:rotten_flesh"));
        addRenderableWidget(this.itemInputField);
        setInitialFocus(this.itemInputField);

        // Both buttons sit at height - 22 and are 20 pixels tall; presets spans width/2 - 100 to
        // width/2 - 5 and options width/2 + 3 to width/2 + 33, leaving an 8-pixel gap.
        Button optionsButton = Button.builder(Component.literal("\u2699"), button -> minecraft.gui.setScreen(new OptionsScreen(this))).bounds(this.width / 2 + 3, this.height - 22, 30, 20).build();
        addRenderableWidget(optionsButton);

        Button presetsButton = Button.builder(Component.translatable("sydavia.text.presets"), button -> minecraft.gui.setScreen(new PresetsScreen(this))).bounds(this.width / 2 - 100, this.height - 22, 95, 20).build();
        addRenderableWidget(presetsButton);

        // Built after the config load, so the first list shows the stored items.
        refreshList();
    }

    private void refreshList() {
        // Replaced rather than cleared, so callers of getItemList must read it again after a
        // change.
        this.blockedItemsList = new ArrayList<>();
        for (String itemId : BlockedItemsConfig.getBlockedItems()) {
            this.blockedItemsList.add(new ItemEntry(itemId));
        }

        Loggers.CLIENT_LOGGER.info("Refreshed list, {} blocked items", this.blockedItemsList.size());
    }

    @Override
    public String getHeaderText() {
        return "sydavia.text.blocked_items";
    }

    @Override
    public int getListY() {
        return 40;
    }

    @Override
    protected int getListX() {
        // Sits 320 pixels left of center; on a 640-wide screen the list runs from x 0 to 210.
        return this.width / 2 - 320;
    }

    @Override
    protected int getListWidth() {
        return 210;
    }

    @Override
    public int getListHeight() {
        // With its top at 40, the list ends 25 pixels above the bottom, just above the buttons at
        // height - 22.
        return this.height - 65;
    }

    @Override
    public EditBox getEditBox() {
        return this.itemInputField;
    }

    @Override
    public List<ItemEntry> getItemList() {
        return this.blockedItemsList;
    }

    @Override
    public String getEmptyListText() {
        return "sydavia.text.no_items";
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        super.extractRenderState(context, mouseX, mouseY, delta);
        if (invalidIDStartTime >= 0) {
            int color = fadeManager.getFadeAmount(Fade.LONG_RED_FADE, invalidIDStartTime);
            Component formattedMessage = Component.literal("Invalid Item ID, did you type it correctly?");

            // Drawn from width/2 - 103 regardless of the left-anchored list; the other two
            // messages are centered on the screen.
            context.text(font, formattedMessage, this.width / 2 - 103, 27, color, false);
        } else if (successTime >= 0) {

            int color = fadeManager.getFadeAmount(Fade.GREEN_FADE, successTime);
            String text = "Successfully added: ";

            // ID mode shows the namespaced id as stored; otherwise ItemUtil supplies a display
            // name.
            if (SydaViaClient.isUsingIDMode()) {
                text += itemId;
            } else {
                text += ItemUtil.getItemNameFromID(itemId, true, RegistryUtils.isRegistryLoaded);
            }
            Component formattedMessage = Component.literal(text);
            FormattedCharSequence formattedText = formattedMessage.getVisualOrderText();

            context.text(font, formattedText, this.width / 2 - font.width(formattedText) / 2, 27, color, false);
        } else if (alreadyTime >= 0) {

            int color = fadeManager.getFadeAmount(Fade.YELLOW_FADE, alreadyTime);
            String text = "";
            if (SydaViaClient.isUsingIDMode()) {
                text += itemId;
            } else {
                text += ItemUtil.getItemNameFromID(itemId, true, RegistryUtils.isRegistryLoaded);
            }
            text += " is already blocked!";

            Component formattedMessage = Component.literal(text);
            FormattedCharSequence formattedText = formattedMessage.getVisualOrderText();

            context.text(font, formattedText, this.width / 2 - font.width(formattedText) / 2, 27, color, false);
        }
    }

    @Override
    public boolean mouseClicked(@NonNull MouseButtonEvent click, boolean doubleClick) {

        int listY = getListY();
        // The first visible row's remove button is at listY + 5 = 45, and each following row is 22
        // pixels lower.
        int yOffset = listY + 5;
        int scrollOffset = getScrollOffset();

        for (int i = scrollOffset; i < blockedItemsList.size() &&
                i < scrollOffset + (this.itemsPerPage); i++) {
            ItemEntry entry = blockedItemsList.get(i);

            // Remove buttons are 20x16 at the list's left edge plus 175, so they follow getListX.
            int removeButtonX = getListX() + 175;
            int removeButtonY = yOffset;

            if (click.x() >= removeButtonX && click.x() <= removeButtonX + 20 &&
                    click.y() >= removeButtonY && click.y() <= removeButtonY + 16) {

                BlockedItemsConfig.removeBlockedItem(entry.itemId());
                // Removing the last entry of a list longer than a page steps the scroll back one,
                // so the view stays full.
                if (entry == blockedItemsList.getLast() && (this.itemsPerPage < blockedItemsList.size())) {
                    decrementScrollOffset();
                }
                playClickSound();
                refreshList();
                Loggers.CLIENT_LOGGER.info("Removed blocked item: {}", entry.itemId());
            }
            yOffset += 22;
        }
        // Always forwarded to the base class, whether or not a remove button was hit.
        return super.mouseClicked(click, doubleClick);
    }

    @Override
    protected void checkItemId() {
        String itemId = itemInputField.getValue().trim();
        boolean addedMinecraftNamespace = false;

        if (!itemId.isEmpty()) {

            // Lower-cased with the root locale and with spaces replaced, so "Rotten Flesh" becomes
            // "rotten_flesh" before the "minecraft:" prefix is tried.
            itemId = itemId.toLowerCase(Locale.ROOT).replace(" ", "_");
            String originalItemID = itemId;

            if (!itemId.contains(":")) {
                addedMinecraftNamespace = true;
                itemId = "minecraft:" + itemId;
            }

            Identifier id = Identifier.tryParse(itemId);
            if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) {

                if (addedMinecraftNamespace) {
                    // The prefix is removed only when this method added it; an id typed with a
                    // namespace keeps its own.
                    itemId = itemId.replace("minecraft:", "");
                }

                // Each failed namespace sets the invalid mark and resets the candidate to the
                // normalized input; the first match clears the mark and returns.
                for (String modId : SydaViaClient.currentModList) {
                    itemId = modId + ":" + itemId;
                    id = Identifier.tryParse(itemId);
                    if (id != null && BuiltInRegistries.ITEM.containsKey(id)) {
                        // Checked before adding, so a duplicate shows the yellow message while
                        // addBlockedItem is still called.
                        if (BlockedItemsConfig.getBlockedItems().contains(itemId)) {
                            this.successTime = -1;
                            this.alreadyTime = Util.getMillis();
                        } else {
                            this.alreadyTime = -1;
                            this.successTime = Util.getMillis();
                        }
                        this.itemId = itemId;
                        BlockedItemsConfig.addBlockedItem(itemId);
                        this.invalidIDStartTime = -1;

                        this.itemInputField.setValue("");
                        refreshList();
                        Loggers.CLIENT_LOGGER.info("Added blocked item: {}", itemId);
                        return;
                    }

                    this.invalidIDStartTime = Util.getMillis();

                    this.alreadyTime = -1;
                    this.successTime = -1;
                    itemId = originalItemID;
                }

            } else {
                // Air passes the registry lookup but is ignored: nothing is added, no message
                // appears and the field keeps what was typed.
                if (!itemId.equals("minecraft:air")) {
                    if (BlockedItemsConfig.getBlockedItems().contains(itemId)) {
                        this.successTime = -1;
                        this.alreadyTime = Util.getMillis();
                    } else {
                        this.alreadyTime = -1;
                        this.successTime = Util.getMillis();
                    }
                    this.itemId = itemId;
                    BlockedItemsConfig.addBlockedItem(itemId);
                    this.invalidIDStartTime = -1;
                    this.itemInputField.setValue("");
                    refreshList();
                    Loggers.CLIENT_LOGGER.info("Added blocked item: {}", itemId);
                }
            }
        }
    }

}
