/*
 * Draws an abstract, scrollable list of item entries in a column on the left side of the screen,
 * with a custom scrollbar, icons that can be lifted and dragged, and a short jiggle animation when
 * an icon is clicked. Subclasses supply the list rectangle, the entries, the input box and the
 * texts. Each frame, extractRenderState recomputes itemsPerPage and maxScroll and clamps
 * scrollOffset before drawing. The mouse and key handlers read those cached values and change
 * scrollOffset or the drag state. The drag flags, the dragged id and the shake timers are static,
 * so every instance shares them. tick counts the shake timers down.
 */
package com.sydavia.api.screen;

import com.sydavia.api.RegistryUtils;
import com.sydavia.api.enums.MouseClick;
import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.records.ItemEntry;
import com.sydavia.api.screen.misc.Colors;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;
import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3x2fStack;
import org.jspecify.annotations.NonNull;

public abstract class LeftAlignedItemWidget extends GlobalScreen {
    protected LeftAlignedItemWidget (Component title, Screen parent) {
        super(title, parent);
    }

    protected abstract String getHeaderText();
    protected abstract int getListY();
    protected abstract int getListHeight();
    /**
     * The list rectangle comes from these four getters, and the scrollbar is placed 7 px to the
     * right of getListX() + getListWidth().
     */
    protected abstract int getListX();
    protected abstract int getListWidth();

    protected abstract EditBox getEditBox();
    protected abstract List<ItemEntry> getItemList();
    protected abstract String getEmptyListText();
    /**
     * Drawn as a 16x16 icon instead of the item whenever an entry's stack is null or empty.
     */
    private static final Identifier MISSING_TEXTURE = Identifier.withDefaultNamespace("textures/item/barrier.png");
    /**
     * Index of the first visible entry. extractRenderState clamps it to [0, maxScroll] each frame,
     * but the protected helpers below can push it out of range between frames.
     */
    protected int scrollOffset;
    /**
     * Shared by all instances. It is set only in mouseDragged while an icon is held and cleared on
     * any mouse release. While it is true, wheel, key and scrollbar input are ignored.
     */
    public static boolean isDragging = false;

    private boolean invalidItemEntry = false;

    /**
     * Rows of 22 px that fit in the list height minus 10 px of padding; a height of 230 gives (230
     * - 10) / 22 = 10. It stays 0 until the first frame has been drawn.
     */
    public int itemsPerPage;
    public int maxScroll;

    /**
     * While true, mouseDragged moves the scroll position instead of an icon; mouseReleased clears
     * it.
     */
    private boolean isDraggingScrollbar = false;
    /**
     * Distance from the top of the thumb to the cursor, kept so the thumb does not jump when it is
     * grabbed off-center.
     */
    private int scrollbarDragGrabOffset = 0;

    private static final int SCROLLBAR_WIDTH = 6;
    private static final int SCROLLBAR_MIN_THUMB_HEIGHT = 12;
    private static final int SCROLLBAR_ARROW_HEIGHT = 7;

    /**
     * Maps an item id to the seconds of shake it has left. The map is static, so it is shared
     * across instances, and tick counts each entry down and removes it at zero.
     */
    private static final Map<String, Float> shakeTimers = new HashMap<>();

    /**
     * Dragging is matched by item id, not by list position, so every row whose id equals this
     * value counts as the lifted one.
     */
    private static String draggedItemId = null;
    /**
     * The icon's resting position in its row, which the spring pulls back toward.
     */
    private int dragOriginX;
    private int dragOriginY;
    /**
     * Cursor offset inside the icon at the press, so the icon keeps the same spot under the cursor
     * while it follows.
     */
    private int dragGrabOffsetX;
    private int dragGrabOffsetY;
    /**
     * Drawn icon position, which may be fractional; it follows the cursor while held and is moved
     * by the spring after release.
     */
    private float dragCurrentX;
    private float dragCurrentY;
    /**
     * True from release until the spring settles. While it is true, the icon ignores the cursor
     * and the wheel, keys and scrollbar are blocked.
     */
    protected static boolean springingBack = false;

    private float dragVelX = 0f;
    private float dragVelY = 0f;

    /**
     * Spring tuning. Critical damping for stiffness 220 would be 2 * sqrt(220), about 29.7, so a
     * damping of 18 leaves slight overshoot. The snap thresholds are in pixels and pixels per
     * second.
     */
    private static final float SPRING_STIFFNESS  = 220f;
    private static final float SPRING_DAMPING    = 18f;
    private static final float SPRING_SNAP_THRESHOLD = 0.35f;
    private static final float SPRING_VEL_THRESHOLD  = 4f;

    /**
     * Tilt of the held icon in degrees, fed by horizontal cursor speed; a zero nano time means no
     * speed baseline has been taken yet.
     */
    private float dragTiltAngle = 0f;   
    private float lastDragMouseX = 0f;    
    private long lastDragNanoTime = 0L;

    /**
     * Target tilt is -speed * 0.45 degrees, capped at 18; a speed of 40 px/s or more already
     * reaches the cap.
     */
    private static final float TILT_MAX_DEGREES     = 18f;
    private static final float TILT_VELOCITY_SCALE  = 0.45f;
    private static final float TILT_RESPONSIVENESS  = 22f;

    /**
     * Time stamp of the previous frame, used for the animation step; zero means no frame has been
     * drawn yet.
     */
    private long lastRenderNanoTime = 0L;

    /**
     * Set only while the scrollbar is drawn and read by the click handler to decide whether to
     * play the click sound.
     */
    private boolean canScrollUp = false;
    private boolean canScrollDown = false;
    

    @Override
    protected void init () {
        // The Done button is the only widget added here, so a subclass that overrides init must
        // call super to keep it.
        Button doneButton = Button.builder(Component.translatable("gui.done"), (button) -> onClose())
        .bounds(this.width / 2 - 310, this.height - 22, 200, 20).build();
        this.addRenderableWidget(doneButton);
    }

    @Override
    public void extractRenderState (@NonNull GuiGraphicsExtractor drawContext, int mouseX, int mouseY, float delta) {
        super.extractRenderState(drawContext, mouseX, mouseY, delta);
        // Recomputed every frame so changes in the list height or entry count take effect before
        // any input is handled.
        this.itemsPerPage = (this.getListHeight() - 10) / 22;
        this.maxScroll = Math.max(0, this.getItemList().size() - this.itemsPerPage);
        // This clamp corrects an offset left out of range by a shrinking list or by the unclamped
        // increment and decrement helpers.
        this.scrollOffset = Mth.clamp(this.scrollOffset, 0, this.maxScroll);
        renderWidget(drawContext, mouseX, mouseY, delta);
    }

    private void renderWidget(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {

        final int listY = this.getListY();
        final int listHeight = this.getListHeight();
        List<ItemEntry> itemEntries = this.getItemList();


        // prevent npe if list == null
        if (itemEntries == null) {
            // The fallback list exists only for this frame's drawing; the input handlers still see
            // the subclass's null.
            itemEntries = new ArrayList<>();
            for (String itemID : BlockedItemsConfig.getBlockedItems()) itemEntries.add(new ItemEntry(itemID));
        }

        // The scrollbar is drawn only when the entries overflow one page, and that drawing is also
        // what refreshes canScrollUp and canScrollDown.
        if (this.itemsPerPage < itemEntries.size()) {
            this.renderScrollBar(graphics, mouseX, mouseY);
        }

        long now = System.nanoTime();
        // The first frame uses a zero step so the animations do not jump from an unset time stamp.
        float deltaSeconds = (this.lastRenderNanoTime == 0L)
                ? 0f
                : (now - this.lastRenderNanoTime) / 1e9f;

        // Capped at 50 ms, so after a 200 ms stall the spring advances only 50 ms; this keeps the
        // explicit integration step from overshooting wildly.
        deltaSeconds = Math.min(deltaSeconds, 0.05f);
        this.lastRenderNanoTime = now;
        String headerText = this.getHeaderText();
        if (headerText == null) headerText = "";

        graphics.text(this.font, Component.literal("Enter an Item ID:"), this.getListX() + 8, this.getListY() - 32, Colors.WHITE);

        String noItemText = this.getEmptyListText();

        // A null empty-list text draws as an empty placeholder; the entries are drawn either way.
        if (noItemText == null) noItemText = "";
        if(itemEntries.isEmpty()) {
            graphics.centeredText(this.font, Component.translatable(noItemText), this.width / 2, listY + listHeight / 2, 0xFF888888);

        } else {
            int yOffset = listY + 5;
            // Same formula as the field, recomputed locally from the current height.
            int itemsPerPage = (listHeight - 10) / 22;

            ItemEntry draggedEntry = null;
            
            for (int i = this.scrollOffset; i < itemEntries.size() && i < this.scrollOffset + itemsPerPage; i++) {
                ItemEntry entry = itemEntries.get(i);

                int itemX = this.getListX() + 10;
                int itemY = yOffset;

                boolean isBeingDragged = entry.itemId().equals(draggedItemId);

                // The held row is skipped here so that its icon can be drawn last, over the other
                // rows. yOffset still advances so the rows below it keep their slots.
                if (isBeingDragged) {
                    draggedEntry = entry;
                    yOffset += 22;
                    continue;
                }

                // The hit box spans itemX through itemX + 14 inclusive, the same test mouseClicked
                // uses to start a drag.
                if (mouseX >= itemX && mouseX <= itemX + 14
                        && mouseY >= itemY && mouseY <= itemY + 14) {
                    graphics.requestCursor(CursorTypes.POINTING_HAND);
                }

                this.renderItemIcon(graphics, entry, itemX, itemY, 0); // dont apply rotation to non dragged items
                this.renderItemRow(graphics, entry, yOffset, mouseX, mouseY);
                yOffset += 22;
            }

            if (draggedEntry != null) {
                // While the icon is held it follows the cursor; after release the spring drives it
                // home instead.
                if (draggedItemId != null && !springingBack) {
                    dragCurrentX = mouseX - dragGrabOffsetX;
                    dragCurrentY = mouseY - dragGrabOffsetY;

                    updateDragTilt(mouseX, now, deltaSeconds);
                }

                else if (springingBack) {
                    stepSpring(deltaSeconds);
                    // The tilt relaxes toward zero at 1.5 times the normal rate, which is 33 per
                    // second.
                    dragTiltAngle = approach(dragTiltAngle, 0f, TILT_RESPONSIVENESS * 1.5f, deltaSeconds);
                }

                this.renderItemIcon(graphics, draggedEntry, dragCurrentX, dragCurrentY, dragTiltAngle);

                // The row text stays in its normal slot, worked out from the list index because
                // the loop skipped it. With listY 40, index 7 and offset 3, this gives 40 + 5 + 4
                // * 22 = 133.
                int normalRowY = listY + 5
                        + (itemEntries.indexOf(draggedEntry) - this.scrollOffset) * 22;
                this.renderItemRow(graphics, draggedEntry, normalRowY, mouseX, mouseY);
            }

        }

    }

    /**
     * The track covers the full list height; the top and bottom 7 px hold the arrows and the thumb
     * moves in the band between them.
     */
    protected void renderScrollBar(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        final int trackX0 = this.scrollbarX0();
        final int trackX1 = this.scrollbarX1();
        final int fullY0 = this.getListY();
        final int fullY1 = fullY0 + this.getListHeight();

        graphics.fill(trackX0, fullY0, trackX1, fullY1, 0xFF0C0C0C);


        // Cached for handleScrollbarClick, which runs between frames.
        this.canScrollUp = this.scrollOffset > 0;
        this.canScrollDown = this.scrollOffset < this.maxScroll;

        boolean upHovered = canScrollUp
                && mouseX >= trackX0 && mouseX <= trackX1
                && mouseY >= fullY0 && mouseY <= fullY0 + SCROLLBAR_ARROW_HEIGHT;
        boolean downHovered = canScrollDown
                && mouseX >= trackX0 && mouseX <= trackX1
                && mouseY >= fullY1 - SCROLLBAR_ARROW_HEIGHT && mouseY <= fullY1;

        this.renderScrollArrow(graphics, trackX0, fullY0, true, canScrollUp, upHovered);
        this.renderScrollArrow(graphics, trackX0, fullY1 - SCROLLBAR_ARROW_HEIGHT, false, canScrollDown, downHovered);

        if (upHovered || downHovered) {
            graphics.requestCursor(CursorTypes.POINTING_HAND);
        }

        ScrollThumbGeometry thumb = this.computeScrollThumb();
        if (thumb == null) return;

        int thumbY0 = thumb.y();
        int thumbY1 = thumbY0 + thumb.height();

        // Thumb hover is suppressed while an icon is held or springing back, because scrollbar
        // clicks are ignored then.
        boolean thumbHovered = mouseX >= trackX0 && mouseX <= trackX1
                && mouseY >= thumbY0 && mouseY <= thumbY1
                && !LeftAlignedItemWidget.isDragging
                && !LeftAlignedItemWidget.springingBack;

        int base = this.isDraggingScrollbar
                ? 0xFFA6A6A5
                : (thumbHovered ? 0xFF8A8A89 : 0xFF696868);

        int highlight = 0xFF9C9C9B;
        int shadow  = 0xFF3E3E3D;

        // The thumb has a base fill, a 1 px highlight on top and a 1 px shadow on the bottom, each
        // inset 1 px from the track edges.
        graphics.fill(trackX0 + 1, thumbY0, trackX1 - 1, thumbY1,    base);
        graphics.fill(trackX0 + 1, thumbY0, trackX1 - 1, thumbY0 + 1, highlight);
        graphics.fill(trackX0 + 1, thumbY1 - 1, trackX1 - 1, thumbY1, shadow);

        if (thumbHovered || this.isDraggingScrollbar) {
            graphics.requestCursor(CursorTypes.POINTING_HAND);
        }

    }
    /**
     * Draws a 3-row triangle centered in a 6 x 7 px cell. The center column is at x0 + 3 and the
     * first row at y0 + (7 - 3) / 2 = y0 + 2.
     */
    private void renderScrollArrow(GuiGraphicsExtractor graphics, int x0, int y0,
                                   boolean pointingUp, boolean enabled, boolean hovered) {
        int x1 = x0 + SCROLLBAR_WIDTH;
        int y1 = y0 + SCROLLBAR_ARROW_HEIGHT;

        int arrowColor = !enabled
                ? 0xFF4F4F4E
                : (hovered ? 0xFFEDEDEC : 0xFFB8B8B7);

        int cx = x0 + SCROLLBAR_WIDTH / 2;
        int arrowTop = y0 + (SCROLLBAR_ARROW_HEIGHT - 3) / 2;

        for (int row = 0; row < 3; row++) {
            // Half-widths run 0, 1, 2 for the up arrow, giving rows 1, 3 and 5 px wide; the down
            // arrow reverses the order.
            int halfWidth = pointingUp ? row : (2 - row);
            int y = arrowTop + row;
            graphics.fill(cx - halfWidth, y, cx + halfWidth  + 1, y + 1, arrowColor);
        }
    }

    private int scrollbarX0() {
        return this.getListX() + this.getListWidth() + 7;
    }

    private int scrollbarX1() {
        return this.scrollbarX0() + SCROLLBAR_WIDTH;
    }

    private int scrollbarTrackY0() {
        return this.getListY() + SCROLLBAR_ARROW_HEIGHT;
    }

    /**
     * Track length between the arrows; a list height of 230 gives 230 - 14 = 216, and the result
     * never goes below 0.
     */
    private int scrollbarTrackHeight() {
        return Math.max(0, this.getListHeight() - SCROLLBAR_ARROW_HEIGHT * 2);
    }

    /**
     * Returns null when nothing overflows. With 10 rows per page, 40 entries and a 216 px track,
     * the thumb is round(216 * 0.25) = 54 px and can travel 162 px. At offset 15 of maxScroll 30,
     * that puts it 81 px below the top of the track.
     */
    private ScrollThumbGeometry computeScrollThumb() {
        List<ItemEntry> itemEntries = this.getItemList();
        int totalItems = (itemEntries == null) ? 0 : itemEntries.size();

        if (this.itemsPerPage <= 0 || totalItems <= this.itemsPerPage) {
            return null;
        }

        int trackHeight = this.scrollbarTrackHeight();

        float visibleFraction = (float) this.itemsPerPage / totalItems;
        int minThumbHeight = Math.min(SCROLLBAR_MIN_THUMB_HEIGHT, trackHeight);
        int thumbHeight = Mth.clamp(
                Math.round(trackHeight * visibleFraction),
                minThumbHeight,
                trackHeight
        );

        int maxThumbTravel = trackHeight - thumbHeight; // how far the thumb can move
        float scrollProgress = (this.maxScroll <= 0)
                ? 0f
                : (float) this.scrollOffset / this.maxScroll;

        int thumbY = this.scrollbarTrackY0() + Math.round(maxThumbTravel * scrollProgress);
        return new ScrollThumbGeometry(thumbY, thumbHeight);
    }


    /**
     * Handles a left press on the scrollbar and returns true when the bar consumed it. The arrow
     * zones are tested first, then the thumb, then the bare track.
     */
    private boolean handleScrollbarClick(MouseButtonEvent event) {
        if (event.input() != MouseClick.LEFT_CLICK.value()) return false;
        if (LeftAlignedItemWidget.isDragging || LeftAlignedItemWidget.springingBack) return false;

        List<ItemEntry> itemEntries = this.getItemList();
        if (itemEntries == null || this.itemsPerPage <= 0
                || itemEntries.size() <= this.itemsPerPage) {
            return false; // no scroll
        }

        double mx = event.x();
        double my = event.y();

        int trackX0 = this.scrollbarX0();
        int trackX1 = this.scrollbarX1();
        int trackY0 = this.getListY();
        int trackY1 = trackY0 + this.getListHeight();

        if (mx < trackX0 || mx > trackX1 || my < trackY0 || my > trackY1) {
            return false;
        }

        if (my <= trackY0 + SCROLLBAR_ARROW_HEIGHT) {
            // The sound depends on the flag cached at the last draw, but the clamp makes a step at
            // either end a no-op anyway.
            if (this.canScrollUp) this.playClickSound();
            this.scrollOffset = Mth.clamp(this.scrollOffset - 1, 0, this.maxScroll);
            return true;
        }

        if (my >= trackY1 - SCROLLBAR_ARROW_HEIGHT) {
            if (this.canScrollDown) this.playClickSound();
            this.scrollOffset = Mth.clamp(this.scrollOffset + 1, 0, this.maxScroll);
            return true;
        }

        ScrollThumbGeometry thumb = this.computeScrollThumb();
        if (thumb == null) return false;

        // A press on the thumb keeps the cursor's offset within it; a press on the bare track
        // centers the thumb on the cursor and scrolls there at once.
        if (my >= thumb.y() && my <= thumb.y() + thumb.height()) {
            this.scrollbarDragGrabOffset = (int) my - thumb.y();
        } else {
            this.scrollbarDragGrabOffset = thumb.height() / 2;
            this.updateScrollFromThumbY((int) my - this.scrollbarDragGrabOffset);
        }

        // Later drag events go to updateScrollFromThumbY until mouseReleased clears this.
        this.isDraggingScrollbar = true;
        return true;
    }

    /**
     * Does the reverse of computeScrollThumb. With 162 px of travel, a thumb 81 px down the track
     * gives progress 0.5, and with maxScroll 30 the offset becomes round(15) = 15.
     */
    private void updateScrollFromThumbY(int desiredThumbY) {
        if (this.maxScroll <= 0) {
            return;
        }

        ScrollThumbGeometry thumb = this.computeScrollThumb();
        if (thumb == null) return;

        int trackHeight = this.scrollbarTrackHeight();
        int maxThumbTravel = trackHeight - thumb.height();
        // When the thumb fills the whole track, no travel is left, so the list is pinned to the
        // top.
        if (maxThumbTravel <= 0) {
            this.scrollOffset = 0;
            return;
        }

        int relativeY = Mth.clamp(desiredThumbY - this.scrollbarTrackY0(), 0, maxThumbTravel);
        float progress = (float) relativeY / maxThumbTravel;
        this.scrollOffset = Mth.clamp(Math.round(progress * this.maxScroll), 0, this.maxScroll);
    }

    /**
     * The first call after a press or release only records a baseline. Later calls turn horizontal
     * cursor speed into a target tilt: moving at 20 px/s gives -9 degrees. The speed uses the time
     * since the last tilt call, not the capped frame step.
     */
    private void updateDragTilt(int mouseX, long now, float deltaSeconds) {
        if (this.lastDragNanoTime == 0L) {
            this.lastDragMouseX = mouseX;
            this.lastDragNanoTime = now;
            return;
        }

        float dt = (now - this.lastDragNanoTime) / 1e9f;
        this.lastDragNanoTime = now;

        if (dt > 0f) {
            float velX = (mouseX - this.lastDragMouseX) / dt;
            float targetTilt = Mth.clamp(
                    -velX * TILT_VELOCITY_SCALE,
                    -TILT_MAX_DEGREES,
                    TILT_MAX_DEGREES
            );
            this.dragTiltAngle = this.approach(this.dragTiltAngle, targetTilt, TILT_RESPONSIVENESS, deltaSeconds);
        }

        this.lastDragMouseX = mouseX;
    }

    /**
     * Exponential smoothing that does not depend on frame rate. At speed 22 and a 16 ms frame, t =
     * 1 - e^-0.352, about 0.30, so about 30% of the remaining gap closes each frame.
     */
    private float approach(float current, float target, float speed, float deltaSeconds) {
        if (deltaSeconds <= 0f) return current;
        float t = 1f - (float) Math.exp(-speed * deltaSeconds);
        return current + (target - current) * t;
    }

    /**
     * A damped spring integrated with semi-implicit Euler: velocity is updated first, and the new
     * velocity then moves the position.
     */
    private void stepSpring(float deltaSeconds) {
        if (deltaSeconds <= 0f) return;

        float dx = dragOriginX - dragCurrentX;
        float dy = dragOriginY - dragCurrentY;

        float accelX = dx * SPRING_STIFFNESS - dragVelX * SPRING_DAMPING;
        float accelY = dy * SPRING_STIFFNESS - dragVelY * SPRING_DAMPING;
        dragVelX += accelX * deltaSeconds;
        dragVelY += accelY * deltaSeconds;
        dragCurrentX += dragVelX * deltaSeconds;
        dragCurrentY += dragVelY * deltaSeconds;

        // The settle test uses the offset from before this step. Once the icon is both close and
        // slow, it snaps home and the drag state is cleared, which ends the lift.
        boolean closeEnough = Mth.abs(dx) < SPRING_SNAP_THRESHOLD
                && Math.abs(dy) < SPRING_SNAP_THRESHOLD;
        boolean slowEnough  = Mth.abs(dragVelX) < SPRING_VEL_THRESHOLD
                && Math.abs(dragVelY) < SPRING_VEL_THRESHOLD;
        if (closeEnough && slowEnough) {
            dragCurrentX = dragOriginX;
            dragCurrentY = dragOriginY;
            dragVelX = 0f;
            dragVelY = 0f;
            draggedItemId = null;
            springingBack = false;
            dragTiltAngle = 0f;
        }
    }

    /**
     * The shake adds an oscillation whose amplitude in degrees is 15 times the remaining time
     * divided by 0.4. With 0.2 s left, the swing is up to 7.5 degrees.
     */
    private void renderItemIcon(GuiGraphicsExtractor graphics, @NotNull ItemEntry entry, float itemX, float itemY, float rotation) {
        ItemStack stack = entry.getItemStack();
        float jiggleTime = shakeTimers.getOrDefault(entry.itemId(), 0f);
        if (jiggleTime > 0) {
            float progress = jiggleTime / 0.4f;
            float wave = (float)Math.sin(jiggleTime * 40);
            rotation += wave * progress * 15f;
        }
        float itemCenterX = itemX + 8f;
        float itemCenterY = itemY + 8f;

        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();

        // Moving to the icon's center, rotating, then shifting back by 8 px makes the 16x16 icon
        // pivot around its middle; the push and pop keep the transform from affecting later
        // drawing.
        pose.translate(itemCenterX, itemCenterY);
        pose.rotate((float)Math.toRadians(rotation));
        pose.translate(-8f, -8f);

        if (stack != null && !stack.isEmpty()) {
            graphics.item(stack, 0, 0);
        } else {
            graphics.blit(RenderPipelines.GUI_TEXTURED, MISSING_TEXTURE, 0, 0, 0.0f, 0.0f, 16, 16, 16, 16);
        }
        pose.popMatrix();
    }

    /**
     * Draws the entry's label at listX + 30 and an X marker at listX + 175, whose hover box is 21
     * x 17 px. The label is the stack's details when the stack is valid, and otherwise the raw id
     * or a name looked up from the id.
     */
    private void renderItemRow(GuiGraphicsExtractor graphics, @NotNull ItemEntry entry, int yOffset, int mouseX, int mouseY) {
        ItemStack stack = entry.getItemStack();
        String displayText;
        
        if(stack != null && !stack.isEmpty()) {
            displayText = ItemUtil.getItemDetails(entry.getItemStack(), BlockedItemsConfig.getItemIdMode());
        }
        else {
            if(SydaViaClient.isUsingIDMode()) displayText = entry.itemId();
            else displayText = ItemUtil.getItemNameFromID(entry.itemId(), true, RegistryUtils.isRegistryLoaded);
        }
        int length = displayText.length();
        // Labels over 25 characters are cut to 25 and given "..." after them.
        if(length > 25) displayText = displayText.substring(0, 25) + "...";
        graphics.text(this.font,displayText , this.getListX() + 30, yOffset + 4, Colors.WHITE, false);
        int removeX = this.getListX() + 175;
        boolean hovered = mouseX >= removeX && mouseX <= removeX + 20 && mouseY >= yOffset && mouseY <= yOffset + 16;
        graphics.text(this.font,"X", removeX, yOffset + 4, hovered ? 0xFFFF5555 : 0xFFAAAAAA, false);
    }

    @Override
    public boolean mouseClicked (@NonNull MouseButtonEvent event, boolean doubleClick) {
        
        // Scrollbar presses take priority over the icons. super still receives the event, but true
        // is returned whatever super returns.
        boolean grabbedScrollbar = this.handleScrollbarClick(event);
        if(grabbedScrollbar) {
            super.mouseClicked(event, doubleClick);
            return true;
        }

        List<ItemEntry> itemEntries = this.getItemList();
        int yOffset = this.getListY() + 5;

        if(itemEntries != null) {
            for (int i = this.scrollOffset; i < itemEntries.size() && i < this.scrollOffset + this.itemsPerPage; i++) {
                ItemEntry entry = itemEntries.get(i);

                int itemX = this.getListX() + 10;
                int itemY = yOffset;

                if (event.x() >= itemX && event.x() <= itemX + 14 && event.y() >= itemY && event.y() <= itemY + 14) {
                    // A left click gets a 0.25 s shake and any other button gets 0.4 s. Middle and
                    // right clicks then return without starting a drag.
                    if(event.input() == MouseClick.LEFT_CLICK.value()) startShake(entry.itemId(), 0.25f);
                    else this.startShake(entry.itemId(), 0.4f);
                    if(event.input() == MouseClick.MIDDLE_CLICK.value()) return false;
                    else if(event.input() == MouseClick.RIGHT_CLICK.value()) return false;

                    // Lifts the icon. Its resting and current positions start at the row slot, and
                    // the zero time stamp makes the first tilt update a baseline only.
                    draggedItemId = entry.itemId();
                    dragOriginX = itemX;
                    dragOriginY = itemY;
                    dragGrabOffsetX = (int) (event.x() - itemX);
                    dragGrabOffsetY = (int) (event.y() - itemY);
                    dragCurrentX = itemX;
                    dragCurrentY = itemY;
                    springingBack = false;
                    dragVelX = 0f;
                    dragVelY = 0f;
                    dragTiltAngle = 0f;
                    lastDragMouseX = (float) event.x();
                    lastDragNanoTime = 0L;

                }
                yOffset += 22;
            }
        }

        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled (double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if(LeftAlignedItemWidget.isDragging || LeftAlignedItemWidget.springingBack) return false;
        int y = this.getListY();
        int height = this.getListHeight();

        if (mouseY >= y && mouseY <= y + height) {
            this.scrollOffset = Math.max(
                    0,
                    Math.min(this.maxScroll, this.scrollOffset - (int) verticalAmount));
        }
        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean keyPressed (@NonNull KeyEvent input) {
        if(LeftAlignedItemWidget.isDragging || LeftAlignedItemWidget.springingBack) return false;

        EditBox itemInputField = this.getEditBox();
        
        // The confirmation key has checkItemId read the field first and then clears it. The same
        // key can still fall through to the arrow handling below.
        if (input.isConfirmation()) {
           checkItemId();
            itemInputField.setValue("");
        }

        if(this.getItemList().size() <= this.itemsPerPage) return super.keyPressed(input);
        if(this.getItemList().isEmpty()) return super.keyPressed(input);

       // Down and Up without Shift each move one row within [0, maxScroll]. They return false even
       // when they scrolled.
       if (input.isDown() && !input.hasShiftDown()) {
           if(this.scrollOffset == this.maxScroll) return false;
           this.scrollOffset += 1;
           return false;
       }

       if (input.isUp() && !input.hasShiftDown()) {
           if(this.scrollOffset == 0) return false;
           this.scrollOffset -= 1;
           return false;
       }


        return super.keyPressed(input);
    }

    /**
     * Called on the confirmation key before the edit box is cleared, so implementations can still
     * read the typed value.
     */
    protected abstract void checkItemId();

    @Override
    public boolean mouseDragged (MouseButtonEvent event, double mouseX, double mouseY) {
        // While the scrollbar is grabbed, drag events only move the scroll position and never
        // reach the icons.
        if (this.isDraggingScrollbar) {
            this.updateScrollFromThumbY((int) event.y() - this.scrollbarDragGrabOffset);
            return true;
        }

        if(event.input() == MouseClick.MIDDLE_CLICK.value() || event.input() == MouseClick.RIGHT_CLICK.value()) {
            return false;
        }
        else if (draggedItemId != null && !springingBack) {
            LeftAlignedItemWidget.isDragging = true;
            dragCurrentX = (float) (event.x() - dragGrabOffsetX);
            dragCurrentY = (float) (event.y() - dragGrabOffsetY);
            return true;
        }

        return super.mouseDragged(event, mouseX, mouseY);
    }


    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Any button release ends the scrollbar drag and the held state. A lifted icon then starts
        // springing back, with a fresh tilt baseline.
        this.isDraggingScrollbar = false;
        LeftAlignedItemWidget.isDragging = false;
        if (draggedItemId != null) {
            springingBack = true;
            lastDragNanoTime = 0L;
        }

        return super.mouseReleased(event);
    }


    /**
     * Stores the shake time in seconds, clamped to [0, 1]. It replaces any time still running for
     * that id instead of adding to it.
     */
    public void startShake (String itemId, float intensity) {
        intensity = Mth.clamp(intensity, 0f, 1f);
        shakeTimers.put(itemId, intensity);
    }

    /**
     * Gives every current entry the same clamped shake time.
     */
    private void shakeAllItems (float intensity) {
        intensity = Mth.clamp(intensity, 0f, 1f);
        for (ItemEntry entry : this.getItemList()) {
            String itemId = entry.itemId();
            shakeTimers.put(itemId, intensity);
        }
    }

    /**
     * Because these fields are static they outlive any one screen instance; this resets the drag
     * and shake state for all of them.
     */
    public static void clearScreenEffects () {
        LeftAlignedItemWidget.draggedItemId = null;
        LeftAlignedItemWidget.springingBack = false;
        LeftAlignedItemWidget.isDragging = false;
        LeftAlignedItemWidget.shakeTimers.clear();
    }

    protected int getScrollOffset () {
        return this.scrollOffset;
    }

    protected void resetScrollOffset () {
        this.scrollOffset = 0;
    }

    /**
     * None of these helpers clamp. An out-of-range offset lasts until the next frame's clamp in
     * extractRenderState.
     */
    protected void incrementScrollOffset () {
        this.scrollOffset += 1;
    }

    protected void decrementScrollOffset () {
        this.scrollOffset -= 1;
    }

    protected void decreaseScrollOffset (int amount) {
        this.scrollOffset -= amount;
    }

    protected void increaseScrollOffset (int amount) {
        this.scrollOffset += amount;
    }

    @Override
    public void tick() {
        super.tick();
        // Removes 0.05 s per tick, one 50 ms game tick, so a 0.25 s shake lasts about 5 ticks.
        // Entries at or below zero are then dropped.
        shakeTimers.replaceAll((id, time) -> Math.max(0, time - 50f / 1000f));
        shakeTimers.values().removeIf(t -> t <= 0f);
    }

    /**
     * Top y and height of the scrollbar thumb in screen pixels.
     */
    private record ScrollThumbGeometry(int y, int height) {}
}
