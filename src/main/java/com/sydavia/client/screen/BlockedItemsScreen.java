/*
 * Lets the player build the client's blocked-item list. Text typed into the field is normalized,
 * then resolved against the item registry, first as a vanilla id and then under each loaded mod's
 * namespace, and stored through BlockedItemsConfig. After each change, refreshList rebuilds the
 * displayed ItemEntry list from the config. The inherited widget draws and scrolls that list using
 * the layout overrides here, while extractRenderState adds a fading status line and a row of three
 * icon buttons whose hover state is animated every frame. mouseClicked handles the icon buttons
 * (clear all, options, presets) and the per-row remove buttons, and relies on init having created
 * the field, the list and the button positions.
 */
package com.sydavia.client.screen;

import com.sydavia.api.RegistryUtils;
import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.logging.Loggers;
import com.sydavia.api.records.ItemEntry;
import com.sydavia.api.screen.AbstractItemWidget;
import com.sydavia.api.screen.misc.Fade;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;
import com.sydavia.client.screen.presets.PresetsScreen;
import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Util;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.NonNull;

public class BlockedItemsScreen extends AbstractItemWidget {

    /**
     * Input field for the id to add; created in init and also handed to the base widget through
     * getEditBox.
     */
    private EditBox itemInputField;
    /**
     * Rebuilt wholesale by refreshList from BlockedItemsConfig and never edited in place, so it
     * mirrors the config after every add or remove.
     */
    private List<ItemEntry> blockedItemsList;

    /**
     * Start time, from Util.getMillis(), of the invalid-id message; -1 hides it.
     * extractRenderState checks it first, so it must be reset to -1 whenever an add succeeds, or
     * the error would mask the success line.
     */
    private long invalidIDStartTime = -1;

    /**
     * Same convention, -1 meaning hidden, for the green success and yellow already-blocked
     * messages; checkItemId sets one and resets the other to -1.
     */
    private long successTime = -1;
    private long alreadyTime = -1;
    /**
     * Last accepted, fully namespaced id, shown in the success or already-blocked message. Locals
     * named itemId in other methods shadow it, so only writes through this.itemId reach it.
     */
    private String itemId;

    /**
     * Left edges of the 16-pixel icon buttons, set in init from the screen width; renderButtons
     * and mouseClicked share them for hit tests.
     */
    private int clearX;
    private int optionsX;
    private int presetsX;
    /**
     * Top edge of the icon row, shared by drawing and hit testing.
     */
    private final int rowY = 90;
    // Hover animation for top buttons
    private static final float BUTTON_HOVER_SCALE = 1.18F;
    /**
     * Rate used by approach; a higher value closes the gap to the target faster.
     */
    private static final float BUTTON_HOVER_ANIM_SPEED = 14.0F;
    /**
     * Per-button hover progress in the range 0 to 1, 0 at rest and 1 fully hovered, carried
     * between frames.
     */
    private float clearHoverProgress = 0.0F;
    private float optionsHoverProgress = 0.0F;
    private float presetsHoverProgress = 0.0F;
    /**
     * Time of the previous renderButtons call; -1 until the first frame, so that frame gets a zero
     * delta instead of a huge one.
     */
    private long lastButtonFrameTimeNanos = -1L;

    public BlockedItemsScreen(Screen parent) {
        super(Component.translatable("sydavia.text.config"), parent);
    }

    @Override
    protected void init() {
        super.init();
        // Spread the three buttons evenly; center the row
        clearX = this.width / 2 - 30;
        // With 16-pixel icons placed 20 pixels apart, the row runs from width/2 - 30 to width/2 +
        // 26 and leaves a 4-pixel gap between icons.
        optionsX = this.width / 2 - 10;
        presetsX = this.width / 2 + 10;
        // The static flag keeps the registry from being loaded again each time a screen opens.
        if (!RegistryUtils.isRegistryLoaded) {
            RegistryUtils.loadRegistry();
        }

        BlockedItemsConfig.load();
        this.itemInputField = new EditBox(
                this.font,
                this.width / 2 - 100,
                40,
                200,
                20,
                Component.translatable("sydavia.text.item_id")
        );
        this.itemInputField.setMaxLength(256);
        this.itemInputField.setHint(Component.literal("minecraft:rotten_flesh"));

        addRenderableWidget(this.itemInputField);
        setInitialFocus(this.itemInputField);
        // Runs last, after BlockedItemsConfig.load, so the first list drawn matches the stored
        // config.
        refreshList();
    }

    private void refreshList() {
        // A fresh list each time, so any reference obtained earlier from getItemList goes stale
        // after an add or remove.
        this.blockedItemsList = new ArrayList<>();
        for (String itemId : BlockedItemsConfig.getBlockedItems()) {
            this.blockedItemsList.add(new ItemEntry(itemId));
        }

        Loggers.CLIENT_LOGGER.info("Refreshed list, {} blocked items", this.blockedItemsList.size());
    }

    @Override
    public String getHeaderText() {
        // Returns a translation key rather than displayed text.
        return "sydavia.text.blocked_items";
    }

    @Override
    public int getListY() {
        // Top of the list area; mouseClicked places the first remove button 5 pixels below it, at
        // y 125.
        return 120;
    }

    @Override
    protected int getListX() {
        // With the 210 width below, the list spans width/2 - 105 to width/2 + 105, centered on the
        // screen.
        return this.width / 2 - 105;
    }

    @Override
    protected int getListWidth() {
        return 210;
    }

    @Override
    public int getListHeight() {
        // The list top is at 120, so the list stops 40 pixels above the bottom of the screen.
        return this.height - 160;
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
        // Base drawing runs first, so the status line and icon row are painted over it.
        super.extractRenderState(context, mouseX, mouseY, delta);
        // Only one status line is drawn, chosen in the order invalid, success, already-blocked.
        if (invalidIDStartTime >= 0) {
            // The fade manager derives the color from the message's start time.
            int color = fadeManager.getFadeAmount(Fade.LONG_RED_FADE, invalidIDStartTime);
            Component formattedMessage = Component.literal("Invalid Item ID, did you type it correctly?");

            // Left-aligned at width/2 - 103, unlike the other two messages, which are centered by
            // their measured width.
            context.text(font, formattedMessage, this.width / 2 - 103, 27, color, false);
        } else if (successTime >= 0) {

            int color = fadeManager.getFadeAmount(Fade.GREEN_FADE, successTime);
            String text = "Successfully added: ";

            // ID mode shows the raw namespaced id; otherwise ItemUtil supplies a display name.
            if (SydaViaClient.isUsingIDMode()) {
                text += itemId;
            } else {
                text += ItemUtil.getItemNameFromID(itemId, true, RegistryUtils.isRegistryLoaded);
            }
            Component formattedMessage = Component.literal(text);
            FormattedCharSequence formattedText = formattedMessage.getVisualOrderText();

            // Centering works as x = width/2 minus half the text width; for example, a 120-pixel
            // message on a 400-wide screen starts at 200 - 60 = 140.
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

        // Drawn after the status line; each call also advances the hover animation.
        renderButtons(context, mouseX, mouseY);
    }

    private void renderButtons(GuiGraphicsExtractor context, int mouseX, int mouseY) {
        // Animation follows real elapsed time rather than the delta argument, which together with
        // approach keeps the easing speed the same at any frame rate.
        long now = System.nanoTime();
        // Converts nanoseconds to seconds; for example, 16,666,667 ns between frames gives about
        // 0.0167 s.
        float deltaSeconds = this.lastButtonFrameTimeNanos < 0 ? 0.0F : (now - this.lastButtonFrameTimeNanos) / 1_000_000_000.0F;
        this.lastButtonFrameTimeNanos = now;

        Identifier clearButtonTexture = Identifier.fromNamespaceAndPath("sydavia", "textures/gui/bin.png");
        Identifier optionsButtonTexture = Identifier.fromNamespaceAndPath("sydavia", "textures/gui/settings.png");
        Identifier presetsButtonTexture = Identifier.fromNamespaceAndPath("sydavia", "textures/gui/presets.png");

        // Hit boxes include both edges, so each covers 17x17 pixels from the icon corner;
        // mouseClicked tests the same bounds.
        boolean clearHovered = mouseX >= this.clearX && mouseX <= this.clearX + 16 && mouseY >= rowY && mouseY <= rowY + 16;
        boolean settingsHovered = mouseX >= this.optionsX && mouseX <= this.optionsX + 16 && mouseY >= rowY && mouseY <= rowY + 16;
        boolean presetsHovered = mouseX >= this.presetsX && mouseX <= this.presetsX + 16 && mouseY >= rowY && mouseY <= rowY + 16;

        // One cursor request covers all three icons.
        if (clearHovered || settingsHovered || presetsHovered) {
            context.requestCursor(CursorTypes.POINTING_HAND);
        }

        // Each progress eases toward 1 while its icon is hovered and back toward 0 otherwise.
        this.clearHoverProgress = approach(this.clearHoverProgress, clearHovered ? 1.0F : 0.0F, BUTTON_HOVER_ANIM_SPEED, deltaSeconds);
        this.optionsHoverProgress = approach(this.optionsHoverProgress, settingsHovered ? 1.0F : 0.0F, BUTTON_HOVER_ANIM_SPEED, deltaSeconds);
        this.presetsHoverProgress = approach(this.presetsHoverProgress, presetsHovered ? 1.0F : 0.0F, BUTTON_HOVER_ANIM_SPEED, deltaSeconds);

        renderAnimatedButton(context, clearButtonTexture, this.clearX, rowY, this.clearHoverProgress, clearHovered, "Clear All");
        renderAnimatedButton(context, optionsButtonTexture, this.optionsX, rowY, this.optionsHoverProgress, settingsHovered, "Options");
        renderAnimatedButton(context, presetsButtonTexture, this.presetsX, rowY, this.presetsHoverProgress, presetsHovered, "Presets");
    }

    private void renderAnimatedButton(GuiGraphicsExtractor context, Identifier texture, int x, int y, float hoverProgress, boolean hovered, String tooltipText) {
        // Below 0.01 the overlay is skipped as practically invisible; the icon itself is still
        // drawn.
        if (hoverProgress > 0.01F) {
            // Alpha scales up to 0x66 (102 of 255); for example, progress 0.5 gives 51, so the
            // fill color is 0x33FFFFFF, a faint white square.
            int alpha = Math.round(0x66 * hoverProgress) << 24;
            context.fill(x, y, x + 16, y + 16, alpha | 0xFFFFFF);
        }

        // The tooltip follows the real hover flag, not the animated progress, so it appears and
        // disappears at once.
        if (hovered) {
            List<ClientTooltipComponent> component = new ArrayList<>();

            var text = Component.literal(tooltipText).withStyle(ChatFormatting.WHITE);
            component.add(ClientTooltipComponent.create(FormattedCharSequence.forward(text.getString(), text.getStyle())));
            // The tooltip is anchored at the icon corner, with its style read from the empty
            // stack's components.
            context.tooltip(font, component, x, y, DefaultTooltipPositioner.INSTANCE, ItemStack.EMPTY.getComponents().get(DataComponents.TOOLTIP_STYLE));
        }

        // Scale grows linearly with progress: 1.0 at rest, 1.09 at half and 1.18 fully hovered,
        // which makes the 16-pixel icon about 18.9 pixels wide.
        float scale = 1.0F + (BUTTON_HOVER_SCALE - 1.0F) * hoverProgress;
        float centerX = x + 8.0F;
        float centerY = y + 8.0F;

        // Translating to the icon center, scaling, then translating back makes the icon grow
        // around its center instead of its top-left corner; the push and pop pair keeps this
        // transform from reaching later drawing.
        context.pose().pushMatrix();
        context.pose().translate(centerX, centerY);
        context.pose().scale(scale, scale);
        context.pose().translate(-centerX, -centerY);

        // Draws the whole 16x16 texture at the icon position; the last four numbers are the drawn
        // size and the texture size.
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                texture,
                x,
                y,
                0.0F,
                0.0F,
                16,
                16,
                16,
                16
        );

        context.pose().popMatrix();
    }

    private float approach(float current, float target, float speed, float deltaSeconds) {
        // A zero delta, as on the first frame, leaves the value unchanged.
        if (deltaSeconds <= 0.0F)
            return current;
        // exponential smoothing
        float t = 1.0F - (float) Math.exp(-speed * deltaSeconds);
        // t is the share of the remaining gap closed this frame, always below 1, so the value
        // never overshoots. At speed 14 and 1/60 s, t = 1 - e^-0.233 ≈ 0.21, so starting at 0 the
        // value reaches about 0.21 after one frame and about 0.94 after 0.2 s.
        return current + (target - current) * t;
    }

    @Override
    public boolean mouseClicked(@NonNull MouseButtonEvent click, boolean doubleClick) {

        // Row positions are recomputed here: the first visible row's remove button sits at listY +
        // 5, and each following one is 22 pixels lower.
        int listY = getListY();
        int yOffset = listY + 5;
        int scrollOffset = getScrollOffset();

        // Clear all removes each id through the config and then resets scrolling, because the list
        // is now empty.
        if (click.x() >= clearX && click.x() <= clearX + 16 && click.y() >= rowY && click.y() <= rowY + 16) {
            playClickSound();
            // Iterates a copy, so removals inside the loop never touch the collection being
            // walked.
            for (String itemId : new HashSet<>(BlockedItemsConfig.getBlockedItems())) {
                BlockedItemsConfig.removeBlockedItem(itemId);
            }
            refreshList();
            resetScrollOffset();
            Loggers.CLIENT_LOGGER.info("Cleared all blocked items");
        }
        if (click.x() >= optionsX && click.x() <= optionsX + 16 && click.y() >= rowY && click.y() <= rowY + 16) {
            playClickSound();
            // The new screen receives this one as its parent.
            minecraft.gui.setScreen(new OptionsScreen(this));
        }
        if (click.x() >= presetsX && click.x() <= presetsX + 16 && click.y() >= rowY && click.y() <= rowY + 16) {
            playClickSound();
            minecraft.gui.setScreen(new PresetsScreen(this));
        }
        // Only the visible page is hit-tested: indexes from scrollOffset up to scrollOffset +
        // itemsPerPage - 1, bounded by the list size.
        for (int i = scrollOffset; i < blockedItemsList.size() &&
                i < scrollOffset + (this.itemsPerPage); i++) {
            ItemEntry entry = blockedItemsList.get(i);

            // Each remove button is 20x16 at width/2 + 70, inside the right end of the centered
            // list.
            int removeButtonX = this.width / 2 + 70;
            int removeButtonY = yOffset;

            if (click.x() >= removeButtonX && click.x() <= removeButtonX + 20 &&
                    click.y() >= removeButtonY && click.y() <= removeButtonY + 16) {

                BlockedItemsConfig.removeBlockedItem(entry.itemId());
                // Removing the last entry while the list is longer than a page moves the scroll
                // back one step. For example, 12 items at 10 per page and offset 2 show items 2 to
                // 11; after item 11 is removed, offset 1 shows items 1 to 10.
                if (entry == blockedItemsList.getLast() && (this.itemsPerPage < blockedItemsList.size())) {
                    decrementScrollOffset();
                }
                playClickSound();
                refreshList();
                Loggers.CLIENT_LOGGER.info("Removed blocked item: {}", entry.itemId());
            }
            yOffset += 22;
        }
        // Always forwarded to the base class, whether or not a button above was hit.
        return super.mouseClicked(click, doubleClick);
    }

    @Override
    protected void checkItemId() {
        // The input is trimmed, lower-cased with the root locale so the result does not depend on
        // the system language, and has its spaces turned into underscores; "Rotten Flesh" becomes
        // "rotten_flesh".
        String itemId = itemInputField.getValue().trim();
        boolean addedMinecraftNamespace = false;

        if (!itemId.isEmpty()) {

            itemId = itemId.toLowerCase(Locale.ROOT).replace(" ", "_");
            String originalItemID = itemId;

            // addedMinecraftNamespace is true only when the prefix was added here, so only then
            // is it stripped before trying other namespaces.
            if (!itemId.contains(":")) {
                addedMinecraftNamespace = true;
                // A bare path is tried as a vanilla id first, so "rotten_flesh" becomes
                // "minecraft:rotten_flesh".
                itemId = "minecraft:" + itemId;
            }

            // tryParse gives null for a malformed id, which then takes the same fallback path as
            // an id missing from the item registry.
            Identifier id = Identifier.tryParse(itemId);
            if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) {

                if (addedMinecraftNamespace) {
                    // replace removes every occurrence of "minecraft:", leaving the bare path for
                    // the namespace loop.
                    itemId = itemId.replace("minecraft:", "");
                }

                // Tries each namespace in currentModList in order and keeps the first registered
                // match; for example, "ruby", not found under minecraft, is next tried as
                // "somemod:ruby" for a mod id somemod.
                for (String modId : SydaViaClient.currentModList) {
                    itemId = modId + ":" + itemId;
                    id = Identifier.tryParse(itemId);
                    if (id != null && BuiltInRegistries.ITEM.containsKey(id)) {
                        // The duplicate check runs before addBlockedItem, so it reflects the
                        // config as it was; the item is passed to addBlockedItem either way.
                        if (BlockedItemsConfig.getBlockedItems().contains(itemId)) {
                            this.successTime = -1;
                            this.alreadyTime = Util.getMillis();
                        } else {
                            this.alreadyTime = -1;
                            this.successTime = Util.getMillis();
                        }
                        this.itemId = itemId;
                        BlockedItemsConfig.addBlockedItem(itemId);
                        // Cleared because the invalid message outranks the others when drawn.
                        this.invalidIDStartTime = -1;

                        this.itemInputField.setValue("");
                        refreshList();
                        Loggers.CLIENT_LOGGER.info("Added blocked item: {}", itemId);
                        // Returning stops the loop at the first namespace that matches.
                        return;
                    }

                    // Each miss marks the id invalid and restores the normalized input, so the
                    // next namespace is prefixed to the bare text instead of stacking onto the
                    // failed attempt; a later match clears the mark.
                    this.invalidIDStartTime = Util.getMillis();

                    this.alreadyTime = -1;
                    this.successTime = -1;
                    itemId = originalItemID;
                }

            } else {
                // minecraft:air passes the registry check but is never added; the field keeps its
                // text and no message is shown.
                if (!itemId.equals("minecraft:air")) {
                    if (BlockedItemsConfig.getBlockedItems().contains(itemId)) {
                        this.successTime = -1;
                        this.alreadyTime = Util.getMillis();
                    } else {
                        this.alreadyTime = -1;
                        this.successTime = Util.getMillis();
                    }
                    this.itemId = itemId;
                    // Also called for duplicates; the yellow message set above is what tells the
                    // user.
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
