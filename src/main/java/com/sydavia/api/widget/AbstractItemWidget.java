package com.sydavia.api.widget;

import com.sydavia.api.RegistryUtils;
import com.sydavia.api.enums.Colors;
import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.records.ItemEntry;
import com.sydavia.client.config.BlockedItemsConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

/**
 * A screen widget that displays a list of blocked or allowed items with a remove button per entry,
 * and an edit box for adding items.
 */
public abstract class AbstractItemWidget extends Screen {

    /**
     * Creates a new screen for managing blocked or allowed items.
     * @param title The title for the screen
     */
    protected AbstractItemWidget(Component title) {
        super(title);
    }

    /**
     * The translation key of the header text shown above the list.
     * @return The header text key
     */
    public abstract String getHeaderText();

    /**
     * The y position where the background rectangle of the item list starts.
     * @return Returns the starting y position of the background for the list of items to render
     */
    public abstract int getListStartHeight();

    /**
     * The height of the background rectangle of the item list.
     *
     * @return Returns the height of the background rectangle for the list.
     */
    public abstract int getListHeight();

    /**
     * A list of items to display to each element of this AbstractItemWidget. This list will change on each event
     * like adding or removing items.
     *
     * @return A list of item entry to determine each element that this widget can have.
     */
    public abstract List<ItemEntry> getItemEntry();

    /**
     * Used when the list of item entries in this widget are empty.
     * @return The text output to display for when the list is empty of this widget
     */
    public abstract String getEmptyListText();

    /**
     * The edit box used for entering items.
     *
     * @return Returns the edit box from this item entry widget.
     */
    public abstract EditBox getEditBox();


    private static final Identifier MISSING_TEXTURE =
            Identifier.withDefaultNamespace("textures/item/barrier.png");

    /**
     * Stored by render so that mouseClicked hit-tests the same page of entries that was last
     * drawn.
     */
    private int scrollOffset;
    /**
     * Keyed by item id, so entries sharing an id also share one shake timer.
     */
    private final Map<String, Float> shakeTimers = new HashMap<>();
    /**
     * Renders the widget.
     * Renders the title, the edit box, the header text, the list background and the visible items.
     *
     * @param graphics The GuiGraphicsExtractor to render with
     * @param scrollOffset The current scrolling offset
     * @param mouseX The x position of the cursor
     * @param mouseY The y position of the cursor
     * @param delta The delta time since the last render tick
     */
    public void render(GuiGraphicsExtractor graphics, int scrollOffset, int mouseX, int mouseY, float delta) {
        this.scrollOffset = scrollOffset;
        var title = this.getTitle();
        var listStartHeight = this.getListStartHeight();
        var listHeight = this.getListHeight();
        var entryList = getItemEntry();

        // Render title
        graphics.centeredText(font, title, this.width / 2, 15, Colors.WHITE.color());

        // Render edit box
        var itemInputField = this.getEditBox();
        itemInputField.extractRenderState(graphics, mouseX, mouseY, delta);

        // Header with the number of items in the list
        var headerText = this.getHeaderText();
        // The entry count is passed as the translation argument, so the header key is expected to
        // take one placeholder.
        graphics.text(font, Component.translatable(headerText, entryList.size()), this.width / 2 - 95,
                listStartHeight - 8, Colors.WHITE.color(), false);

        // Render background
        graphics.fill(this.width / 2 - 105, listStartHeight, this.width / 2 + 105, listStartHeight + listHeight,
                Integer.MIN_VALUE);

        var noItemText = this.getEmptyListText();
        if (entryList.isEmpty()) {
            graphics.centeredText(font, Component.translatable(noItemText), this.width / 2,
                    listStartHeight + listHeight / 2, 0xFF888888);
        } else {
            int yOffset = listStartHeight + 5;
            // Rows are 22 px tall with 5 px of padding above and below, so a list height of 120
            // gives 110 / 22 = 5 rows. mouseClicked repeats this layout and must stay in step with
            // it.
            int itemsPerPage = (listHeight - 10) / 22;

            for (int i = scrollOffset; i < entryList.size() && i < scrollOffset + itemsPerPage; i++) {
                ItemEntry entry = entryList.get(i);
                var stack = entry.getItemStack();

                float jiggleTime = shakeTimers.getOrDefault(entry.itemId(), 0.0f);
                float rotation = 0.0f;

                if (jiggleTime > 0) {
                    // The timer counts down from 0.4, so progress falls from 1 to 0 and the swing
                    // shrinks from 15 degrees to nothing.
                    float progress = jiggleTime / 0.4f;
                    float wave = (float) Math.sin(jiggleTime * 40);
                    rotation = wave * progress * 15.0f;
                }
                int itemX = this.width / 2 - 95;
                int itemCenterX = itemX + 8;
                int itemCenterY = yOffset + 8;

                Matrix3x2fStack pose = graphics.pose();
                // Translating to the icon centre, rotating and translating back turns the 16 px
                // icon about its own middle. popMatrix keeps the text and X button unrotated.
                pose.pushMatrix();
                pose.translate(itemCenterX, itemCenterY);
                pose.rotate((float) Math.toRadians(rotation));
                pose.translate(-itemCenterX, -itemCenterY);

                // A null or empty stack shows the barrier texture, and the label falls back to the
                // raw item id.
                if (stack != null && !stack.isEmpty()) {
                    graphics.item(stack, itemX, yOffset);
                } else {
                    graphics.blit(RenderPipelines.GUI_TEXTURED, MISSING_TEXTURE,
                            itemX, yOffset, 0, 0, 16, 16, 16, 16);
                }

                pose.popMatrix();

                // Text details
                String displayText;

                if (stack != null && !stack.isEmpty()) {
                    displayText = ItemUtil.getItemDetails(entry.getItemStack(), BlockedItemsConfig.getItemIdMode());
                }
                else {
                    displayText = ItemUtil.getItemNameFromID(entry.itemId(), true, RegistryUtils.isRegistryLoaded);
                }

                int length = displayText.length();

                // Text longer than 23 characters keeps its first 24 characters and gains "...".
                if (length > 23) displayText = displayText.substring(0, 24) + "...";

                graphics.text(font, displayText, this.width / 2 - 75, yOffset + 4, Colors.WHITE.color(), false);

                // 'X' button
                int removeX = this.width / 2 + 70;
                int removeY = yOffset;

                // The hover area is 20 px wide and 16 px tall with inclusive edges. It only
                // changes the X colour here.
                boolean hovered = mouseX >= removeX && mouseX <= removeX + 20
                        && mouseY >= removeY && mouseY <= removeY + 16;

                graphics.text(font, "X", removeX, removeY + 4,
                        hovered ? 0xFFFF5555 : 0xFFAAAAAA, false);
                yOffset += 22;
            }
        }
    }

    /**
     * Handle mouse click events.
     * Detects if a player clicked on a valid item in the GUI list.
     * If so, trigger the shaking jiggle effect.
     *
     * @param event The mouse click event
     * @param doubleClick True if the action was a double-click, false otherwise
     * @return True if the click on the item was handled
     */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        int yOffset = this.getListStartHeight() + 5;
        int itemsPerPage = (this.getListHeight() - 10) / 22;

        for (int i = scrollOffset; i < getItemEntry().size() && i < scrollOffset + itemsPerPage; i++) {
            var entry = getItemEntry().get(i);

            int itemX = this.width / 2 - 95;
            int itemY = yOffset;

            // Only the 16x16 icon area counts. A hit restarts the 0.4 s shake and consumes the
            // click, and every other click goes to the superclass.
            if (event.x() >= itemX && event.x() <= itemX + 16 &&
                    event.y() >= itemY && event.y() <= itemY + 16) {

                shakeTimers.put(entry.itemId(), 0.4f);
                return true;
            }
            yOffset += 22;
        }
        return super.mouseClicked(event, doubleClick);
    }

    /**
     * Counts down the shake timers every game tick and drops the finished ones.
     */
    @Override
    public void tick() {
        super.tick();

        // At 20 ticks per second, 0.05 per tick empties a 0.4 s timer in 8 ticks. Finished timers
        // are then removed, so the map only holds running shakes.
        shakeTimers.replaceAll((k, v) -> Math.max(0f, v - 0.05f));
        shakeTimers.values().removeIf(t -> t <= 0f);
    }
}
