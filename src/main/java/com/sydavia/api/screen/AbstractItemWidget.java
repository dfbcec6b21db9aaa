/*
 * Draws a scrollable list of item entries with a header, an add button, a done button, a custom
 * scrollbar and a remove marker on each row. Subclasses supply the data, the layout and the add
 * logic through the abstract getters and checkItemId. Each render frame first recomputes
 * itemsPerPage and maxScroll and clamps scrollOffset, and the mouse, wheel and key handlers then
 * read those cached values, so input that arrives before the first frame sees zeros. A left click
 * on an icon records drag state, mouseDragged moves the icon, and mouseReleased starts a spring
 * that each frame steps with a real-time delta until the icon snaps home. Shake amounts live in a
 * static map keyed by item id, which tick drains.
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
import org.jspecify.annotations.NonNull;

/**
 * Subclasses supply the list position and size, the entries, the edit box and the translation
 * keys. Rows are 22 pixels apart, starting 5 pixels below getListY, and every hit test below
 * repeats that spacing.
 */
public abstract class AbstractItemWidget extends GlobalScreen {
    protected AbstractItemWidget(Component title, Screen parent) {
        super(title, parent);
    }

    /**
     * Used as a translation key with the entry count passed as its argument; a null result is
     * drawn as an empty key.
     */
    protected abstract String getHeaderText();

    /**
     * Top edge of the list background. Rows, the header (8 pixels above) and the scrollbar are all
     * placed from these four values.
     */
    protected abstract int getListY();
    protected abstract int getListHeight();
    protected abstract int getListX();
    protected abstract int getListWidth();
    /**
     * keyPressed clears this box after Enter, so it must return a box.
     */
    protected abstract EditBox getEditBox();
    /**
     * The render and click paths treat a null result as an empty list, but keyPressed and
     * shakeAllItems call it without that check, so those paths need a non-null list.
     */
    protected abstract List<ItemEntry> getItemList();
    /**
     * Translation key shown in the list when it has no entries; null becomes an empty key.
     */
    protected abstract String getEmptyListText();

    /**
     * Barrier texture drawn in place of an icon whose stack is null or empty.
     */
    private static final Identifier MISSING_TEXTURE = Identifier.withDefaultNamespace("textures/item/barrier.png");

    /**
     * Index of the first visible entry. It is clamped to 0..maxScroll every frame, while the
     * protected helpers further down change it without clamping until the next frame.
     */
    protected int scrollOffset;
    /**
     * Static, so it is shared by every instance. It is true only from the first mouseDragged of an
     * item drag until mouse release, and while it is true wheel and key input are ignored.
     */
    public static boolean isDragging = false;
    private final boolean invalidItemEntry = false;

    /**
     * Rows that fit: (listHeight - 10) / 22, so a 230 pixel list gives 10.
     */
    public int itemsPerPage;
    /**
     * Entries minus itemsPerPage, floored at 0. With 25 entries and 10 per page, the offset runs
     * from 0 to 15.
     */
    public int maxScroll;

    /**
     * Set when a scrollbar click lands on the track or the thumb. mouseDragged then moves the
     * thumb until any mouse release clears the flag.
     */
    private boolean isDraggingScrollbar = false;
    /**
     * Pixels from the thumb top to the cursor at grab time. Later cursor positions subtract it so
     * the thumb does not jump under the pointer.
     */
    private int     scrollbarDragGrabOffset = 0;
    private static final int SCROLLBAR_WIDTH          = 6;
    private static final int SCROLLBAR_MIN_THUMB_HEIGHT = 12;

    /**
     * Height of the arrow cell at each end of the track; the thumb moves only in the space between
     * the two cells.
     */
    private static final int SCROLLBAR_ARROW_HEIGHT   = 7;

    /**
     * Remaining shake per item id, from 0 to 1. The map is static and keyed by id, so entries with
     * the same id in any instance shake together.
     */
    private static final Map<String, Float> shakeTimers = new HashMap<>();

    /**
     * Id of the grabbed entry, or null when no drag or spring-back is active. Rows are matched by
     * id, so every visible row with that id skips normal drawing.
     */
    private static String draggedItemId = null;
    /**
     * Icon top-left at click time, which is the spring's rest point.
     */
    private int dragOriginX, dragOriginY;
    /**
     * Cursor offset inside the icon at click time. It is kept for the whole drag so the grabbed
     * pixel stays under the cursor.
     */
    private int dragGrabOffsetX, dragGrabOffsetY;
    /**
     * Where the floating icon is drawn: it follows the cursor during a drag and the spring
     * afterwards.
     */
    private float dragCurrentX, dragCurrentY;
    /**
     * Static. It is true from release until stepSpring snaps the icon home, and it blocks wheel,
     * key and scrollbar input.
     */
    protected static boolean springingBack = false;
    private float dragVelX = 0f, dragVelY = 0f;
    /**
     * Spring constants for stepSpring, where acceleration = offset * 220 - velocity * 18. The
     * damping ratio is 18 / (2 * sqrt 220), about 0.61, so the icon overshoots slightly before
     * settling.
     */
    private static final float SPRING_STIFFNESS = 220.0f;
    private static final float SPRING_DAMPING   = 18.0f;
    /**
     * The snap happens once both axes are within 0.35 px of the origin and both velocities are
     * under 4 px/s.
     */
    private static final float SPRING_SNAP_THRESHOLD = 0.35f;
    private static final float SPRING_VEL_THRESHOLD  = 4.0f;

    /**
     * Current rotation of the floating icon in degrees, eased toward a target based on cursor
     * speed.
     */
    private float dragTiltAngle   = 0.0f;
    private float lastDragMouseX  = 0.0f;
    /**
     * Previous sample used for horizontal cursor speed. A time of 0 means there is no sample yet,
     * so the next update only records one.
     */
    private long lastDragNanoTime = 0L;

    private static final float TILT_MAX_DEGREES = 18.0f;
    private static final float TILT_VELOCITY_SCALE = 0.45f; // degrees per pixel/second
    /**
     * Rate for approach. At 60 fps (dt about 0.0167 s) each frame closes about 31% of the
     * remaining gap.
     */
    private static final float TILT_RESPONSIVENESS = 22.0f;

    /**
     * Time of the previous frame; 0 makes the first frame use a zero delta.
     */
    private long lastRenderNanoTime = 0L;

    /**
     * Recomputed in renderScrollBar. handleScrollbarClick reads them to decide whether an arrow
     * click plays a sound.
     */
    private boolean canScrollUp   = false;
    private boolean canScrollDown = false;

    /**
     * Both buttons are centred and 200 pixels wide: add sits at y 65 and runs the subclass's
     * checkItemId, and done sits 30 pixels above the bottom and closes the screen.
     */
    @Override
    protected void init() {
        // Create "Add Item" button
        Button addButton = Button.builder(Component.translatable("sydavia.text.add_item"), (b) -> checkItemId()).bounds(this.width / 2 - 100, 65, 200, 20).build();
        this.addRenderableWidget(addButton);

        // Create "Done" button
        Button doneButton = Button.builder(Component.translatable("gui.done"), (b) -> this.onClose()).bounds(this.width / 2 - 100, this.height - 30, 200, 20).build();
        this.addRenderableWidget(doneButton);
    }

    /**
     * The derived scroll values are updated before drawing, so renderWidget and the input handlers
     * between frames use limits that match the current list size.
     */
    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);

        itemsPerPage = (this.getListHeight() - 10) / 22; // How many items are shown per page (every 22 pixels)
        maxScroll = Math.max(0, this.getItemList().size() - itemsPerPage); // Maximum value of scrollOffset
        // This clamp covers a list that shrank since the last frame, for example an entry removed
        // while the view was at maxScroll.
        scrollOffset = Mth.clamp(scrollOffset, 0, maxScroll);

        renderWidget(graphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Draws the header, background, visible rows and scrollbar, and advances the drag spring and
     * tilt. The grabbed entry's icon is drawn after the loop so it floats above the other rows.
     */
    private void renderWidget(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        int y = this.getListY();
        int height = this.getListHeight();

        List<ItemEntry> itemEntries = this.getItemList();
        if (itemEntries == null) {
            itemEntries = new ArrayList<>();
        }

        // The scrollbar appears only when the entries exceed one page.
        if (this.itemsPerPage < itemEntries.size()) {
            renderScrollBar(graphics, mouseX, mouseY);
        }

        // Frame-rate independent delta time for spring/tilt integration
        long now = System.nanoTime();
        float dtSec = (lastRenderNanoTime == 0L) ? 0f : (now - lastRenderNanoTime) / 1_000_000_000f;
        // The 50 ms cap keeps a long stall, such as a one second hitch, from feeding one huge step
        // into the spring.
        dtSec = Math.min(dtSec, 0.05f);
        lastRenderNanoTime = now;

        String headerText = this.getHeaderText();

        if (headerText == null) {
            headerText = "";
        }

        int x = this.getListX();
        int width = this.getListWidth();

        // Headers
        graphics.text(this.font, Component.translatable(headerText, itemEntries.size()), x + 10, y - 8, Colors.WHITE, false);

        // List background
        graphics.fill(
                x, // Minimum x-position
                y, // Minimum y-position
                x + width, // Maximum x-position
                y + height, // Maximum y-position
                Integer.MIN_VALUE // Background color (A translucent black)
        );

        String noItemText = this.getEmptyListText();

        if (noItemText == null) {
            noItemText = "";
        }
        // The empty message is centred on the screen's horizontal centre, not the list's.
        if (itemEntries.isEmpty()) {
            graphics.centeredText(this.font, Component.translatable(noItemText), this.width / 2, y + height / 2, 0xFF888888);
        } else {
            int yOffset = y + 5;

            int itemsPerPage = (height - 10) / 22;
            ItemEntry draggedEntry = null;

            // Draws indices from offset to offset + itemsPerPage - 1; with offset 3 and 10 per
            // page, that is indices 3 to 12.
            for (int i = this.scrollOffset; i < itemEntries.size() && i < this.scrollOffset + itemsPerPage; i++) {
                ItemEntry entry = itemEntries.get(i);
                int listX = this.getListX();
                int itemX = listX + 10;
                int itemY = yOffset;

                boolean isBeingDragged = entry.itemId().equals(draggedItemId);

                // The dragged row still advances yOffset, so the rows below keep their places.
                if (isBeingDragged) {
                    draggedEntry = entry;
                    yOffset += 22;
                } else {
                    // Check if mouse is hovering over the item's icon
                    if (mouseX >= itemX && mouseX <= itemX + 14 && mouseY >= itemY && mouseY <= itemY + 14) {
                        graphics.requestCursor(CursorTypes.POINTING_HAND);
                    }

                    renderItemIcon(graphics, entry, itemX, itemY, 0.0f);
                    renderItemRow(graphics, entry, yOffset, mouseX, mouseY);
                    yOffset += 22;
                }
            }

            // This runs only when the dragged entry is on the visible page; if it is scrolled off,
            // the spring does not advance.
            if (draggedEntry != null) {
                if (draggedItemId != null && !springingBack) {
                    // While the item is held, the icon tracks the cursor here on every frame,
                    // including frames with no drag event.
                    dragCurrentX = mouseX - dragGrabOffsetX;
                    dragCurrentY = mouseY - dragGrabOffsetY;
                    updateDragTilt(mouseX, now, dtSec);
                } else if (springingBack) {
                    stepSpring(dtSec);
                    dragTiltAngle = approach(dragTiltAngle, 0f, TILT_RESPONSIVENESS * 1.5f, dtSec);
                }

                renderItemIcon(graphics, draggedEntry, dragCurrentX, dragCurrentY, dragTiltAngle);

                // The dragged entry's text stays in its slot, placed by list index: index 7 at
                // offset 3 gives y + 5 + 88. indexOf finds the first equal entry.
                int normalRowY = y + 5 + (itemEntries.indexOf(draggedEntry) - this.scrollOffset) * 22;
                renderItemRow(graphics, draggedEntry, normalRowY, mouseX, mouseY);
            }
        }
    }

    /**
     * The track spans the list height, with an arrow cell at each end and the thumb from
     * computeScrollThumb between them. When no thumb applies, only the track and arrows are drawn.
     */
    protected void renderScrollBar(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Draw Container
        int x0 = scrollbarX0();
        int x1 = scrollbarX1() + 1;
        int y0 = this.getListY();
        int y1 = y0 + this.getListHeight();

        // Track area — dark background
        graphics.fill(x0, y0, x1, y1, 0xFF0C0C0C);

        // Arrow buttons
        canScrollUp   = this.scrollOffset > 0;
        canScrollDown = this.scrollOffset < this.maxScroll;

        // An arrow counts as hovered only when scrolling in its direction is possible.
        boolean mouseOverUp = canScrollUp && mouseX >= x0 && mouseX <= x1 && mouseY >= y0 && mouseY <= y0 + SCROLLBAR_ARROW_HEIGHT;
        boolean mouseOverDown = canScrollDown && mouseX >= x0 && mouseX <= x1 && mouseY >= y1 - SCROLLBAR_ARROW_HEIGHT && mouseY <= y1;

        renderScrollArrow(graphics, x0, y0,     true,  canScrollUp,   mouseOverUp);
        renderScrollArrow(graphics, x0, y1 - SCROLLBAR_ARROW_HEIGHT, false, canScrollDown, mouseOverDown);

        if (mouseOverUp || mouseOverDown) {
            graphics.requestCursor(CursorTypes.POINTING_HAND);
        }

        ScrollThumbGeometry thumb = computeScrollThumb();

        if (thumb == null) {
            return;
        }

        int thumbY0  = thumb.y();
        int thumbY1  = thumbY0 + thumb.height();
        int thumbX0 = scrollbarX0() + 1;
        int thumbX1 = scrollbarX1();

        // Thumb hover is suppressed during an item drag or spring-back.
        boolean mouseOverThumb = mouseX >= thumbX0
                && mouseX <= thumbX1
                && mouseY >= thumbY0
                && mouseY <= thumbY1
                && !isDragging
                && !springingBack;

        // Shades for pressed, hovered and idle.
        int thumbColor = isDraggingScrollbar ? 0xFFA6A6A5 :
                mouseOverThumb ? 0xFF8A8A89 : 0xFF696868;

        // Highlight and shadow for 3D effect
        final int highlight = 0x0A9C9C9B;
        final int shadow = 0xAA3E3E3D;

        // The thumb body is inset one pixel on each side, with a faint highlight on its top row
        // and a shadow on its bottom row.
        graphics.fill(thumbX0 + 1, thumbY0, thumbX1 - 1, thumbY1, thumbColor);

        graphics.fill(thumbX0 + 1, thumbY0, thumbX1 - 1, thumbY0 + 1, highlight);
        graphics.fill(thumbX0 + 1, thumbY1 - 1, thumbX1 - 1, thumbY1, shadow);

        if (mouseOverThumb || isDraggingScrollbar) {
            graphics.requestCursor(CursorTypes.POINTING_HAND);
        }
    }

    /**
     * Draws a three-row triangle in a 6 by 7 cell, centred at x0 + 3 with rows at y0 + 2 to y0 +
     * 4. An up arrow's rows are 1, 3 and 5 pixels wide from the top; a down arrow's are reversed.
     */
    private void renderScrollArrow(GuiGraphicsExtractor graphics, int x0, int y0, boolean pointingUp, boolean enabled, boolean hovered) {
        int x1 = x0 + SCROLLBAR_WIDTH;
        int y1 = y0 + SCROLLBAR_ARROW_HEIGHT;

        int arrowColor  = enabled ? (hovered ? 0xFFEDEDEC : 0xFFB8B8B7) : 0xFF4F4F4E;

        int cx = x0 + (SCROLLBAR_WIDTH / 2);
        int cy = y0 + (SCROLLBAR_ARROW_HEIGHT / 2);
        int arrowHalfHeight = 2;

        for (int row = 0; row < arrowHalfHeight + 1; row++) {
            int halfWidth = pointingUp ? row : (arrowHalfHeight - row);
            int rowY = cy - arrowHalfHeight + row + 1;
            graphics.fill(cx - halfWidth, rowY, cx + halfWidth + 1, rowY + 1, arrowColor);
        }
    }

    /**
     * The scrollbar sits 7 pixels right of the list and is SCROLLBAR_WIDTH wide. Drawing and click
     * tests share these bounds.
     */
    private int scrollbarX0() {
        return this.getListX() + this.getListWidth() + 7;
    }

    private int scrollbarX1() {
        return scrollbarX0() + SCROLLBAR_WIDTH;
    }

    private int scrollbarTrackY0() {
        return this.getListY() + SCROLLBAR_ARROW_HEIGHT;
    }

    private int scrollbarTrackHeight() {
        // This is the space between the arrow cells; a list shorter than 14 pixels gives 0.
        return Math.max(0, this.getListHeight() - SCROLLBAR_ARROW_HEIGHT * 2);
    }

    /**
     * Returns null when nothing needs scrolling. Example: a 120 pixel list gives a 106 pixel track
     * and 5 rows per page; with 20 entries the ratio is 0.25, so the height is round(26.5) = 27
     * and the range is 79. An offset of 5 out of 15 puts the top at trackY0 + 26.
     */
    private ScrollThumbGeometry computeScrollThumb() {
        List<ItemEntry> itemEntries = this.getItemList();
        int totalItems = itemEntries == null ? 0 : itemEntries.size();

        if (itemsPerPage <= 0 || totalItems <= itemsPerPage) {
            return null;
        }

        int trackHeight = scrollbarTrackHeight();
        float visibleRatio = (float) itemsPerPage / totalItems;
        // The minimum thumb height can never exceed the track itself.
        int minThumbHeight = Math.min(SCROLLBAR_MIN_THUMB_HEIGHT, trackHeight);
        int thumbHeight = Mth.clamp(Math.round(trackHeight * visibleRatio), minThumbHeight, trackHeight);
        int scrollRange = trackHeight - thumbHeight;
        float scrollProgress = maxScroll <= 0 ? 0f : (float) this.scrollOffset / this.maxScroll;
        int thumbY = scrollbarTrackY0() + Math.round(scrollRange * scrollProgress);

        return new ScrollThumbGeometry(thumbY, thumbHeight);
    }

    /**
     * Handles left clicks in the scrollbar column. Arrow cells step one row, a click on the thumb
     * grabs it in place, and a click on the track centres the thumb on the cursor; the last two
     * start a thumb drag. Returns true only when it consumed the click.
     */
    private boolean handleScrollbarClick(MouseButtonEvent input) {
        if (input.input() != MouseClick.LEFT_CLICK.value() || isDragging || springingBack) {
            return false;
        }

        List<ItemEntry> itemEntries = this.getItemList();

        if (itemEntries == null || this.itemsPerPage <= 0 || itemEntries.size() <= this.itemsPerPage) {
            return false;
        }

        double mx = input.x();
        double my = input.y();
        int sbX0 = scrollbarX0();
        int sbX1 = scrollbarX1();
        int sbY0 = this.getListY();
        int sbY1 = sbY0 + this.getListHeight();

        if (mx < sbX0 || mx > sbX1 || my < sbY0 || my > sbY1) {
            return false;
        }

        // Arrow zones are checked before the track, so the top and bottom 7 pixels always act as
        // arrows. The sound follows the state drawn in the last frame, while the clamp keeps the
        // offset in range either way.
        if (my <= sbY0 + SCROLLBAR_ARROW_HEIGHT) {
            if (canScrollUp) playClickSound();
            this.scrollOffset = Mth.clamp(this.scrollOffset - 1, 0, this.maxScroll);
            return true;
        }

        if (my >= sbY1 - SCROLLBAR_ARROW_HEIGHT) {
            if (canScrollDown) playClickSound();
            this.scrollOffset = Mth.clamp(this.scrollOffset + 1, 0, this.maxScroll);
            return true;
        }

        // Inside the track area
        ScrollThumbGeometry thumb = computeScrollThumb();

        if (thumb == null) {
            return false;
        }

        // Both ends are inclusive, matching the hover test used for drawing.
        if (my >= thumb.y() && my <= thumb.y() + thumb.height()) {
            // Clicked directly on the thumb - grab it
            scrollbarDragGrabOffset = (int) my - thumb.y();
        } else {
            // Clicked on the track - snap thumb center to click position
            scrollbarDragGrabOffset = thumb.height() / 2;
            // The jump happens on press, so the view moves before any drag.
            updateScrollFromThumbY((int) my - scrollbarDragGrabOffset);
        }

        isDraggingScrollbar = true;
        return true;
    }

    /**
     * The inverse of computeScrollThumb: it turns a thumb top into an offset using its share of
     * scrollRange. Example: with range 79 and maxScroll 15, a top 40 pixels into the track gives
     * 40 / 79 = 0.506, and 0.506 * 15 rounds to 8.
     */
    private void updateScrollFromThumbY(int desiredThumbY) {
        if (maxScroll <= 0) return;

        ScrollThumbGeometry thumb = computeScrollThumb();

        if (thumb == null) return;

        int trackHeight = scrollbarTrackHeight();
        int scrollRange = trackHeight - thumb.height();

        if (scrollRange <= 0) {
            scrollOffset = 0;
            return;
        }

        // The clamp maps positions above or below the track to the first or last offset.
        int clampedY = Mth.clamp(desiredThumbY - scrollbarTrackY0(), 0, scrollRange);
        float progress = (float) clampedY / scrollRange;
        scrollOffset = Mth.clamp(Math.round(progress * maxScroll), 0, maxScroll);
    }

    /**
     * Estimates horizontal cursor speed from the last sample and eases tilt toward the opposite
     * direction. Moving right at 200 px/s gives -90 degrees, which is clamped to -18. The first
     * call after a reset only stores a sample.
     */
    private void updateDragTilt(int mouseX, long now, float dtSec) {
        if (lastDragNanoTime == 0L) {
            lastDragMouseX = mouseX;
            lastDragNanoTime = now;
            return;
        }

        // Uses its own timestamp rather than dtSec, so speed is measured over the real gap between
        // samples; dtSec only drives the easing.
        float elapsed = (now - lastDragNanoTime) / 1_000_000_000f;
        lastDragNanoTime = now;

        if (elapsed > 0f) {
            float velocityX = (mouseX - lastDragMouseX) / elapsed;
            float targetTilt = Mth.clamp(-velocityX * TILT_VELOCITY_SCALE, -TILT_MAX_DEGREES, TILT_MAX_DEGREES);
            dragTiltAngle = approach(dragTiltAngle, targetTilt, TILT_RESPONSIVENESS, dtSec);
        }

        lastDragMouseX = mouseX;
    }

    /**
     * Frame-rate independent exponential easing: each call closes a fraction 1 - e^(-rate * dt) of
     * the gap. A dt of zero or less returns current unchanged, which covers the first frame.
     */
    private float approach(float current, float target, float rate, float dt) {
        if (dt <= 0f) return current;
        float weight = 1f - (float) Math.exp(-rate * dt);
        return current + (target - current) * weight;
    }

    /**
     * A semi-implicit Euler step: velocity is updated from acceleration first, then position moves
     * by the new velocity. Once the icon is near rest and slow, it snaps exactly and clears the
     * drag id and spring flag, so the row draws normally again.
     */
    private void stepSpring(float dt) {
        if (dt <= 0f) return;

        float dx = dragOriginX - dragCurrentX;
        float dy = dragOriginY - dragCurrentY;
        float ax = dx * SPRING_STIFFNESS - dragVelX * SPRING_DAMPING;
        float ay = dy * SPRING_STIFFNESS - dragVelY * SPRING_DAMPING;

        dragVelX += ax * dt;
        dragVelY += ay * dt;
        dragCurrentX += dragVelX * dt;
        dragCurrentY += dragVelY * dt;

        // dx and dy were measured before this step moved the icon.
        boolean nearTarget = Mth.abs(dx) < SPRING_SNAP_THRESHOLD && Math.abs(dy) < SPRING_SNAP_THRESHOLD;
        boolean nearStationary = Mth.abs(dragVelX) < SPRING_VEL_THRESHOLD && Math.abs(dragVelY) < SPRING_VEL_THRESHOLD;

        if (nearTarget && nearStationary) {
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
     * Draws the 16 pixel icon rotated about its centre by the given angle plus any shake. A shake
     * of 0.4 gives strength 1, so sin(16) * 15 degrees is added; as tick lowers the amount, both
     * the strength and the phase change.
     */
    private void renderItemIcon(GuiGraphicsExtractor graphics, @NotNull ItemEntry entry, float itemX, float itemY, float rotation) {
        ItemStack stack = entry.getItemStack();
        String id = entry.itemId();

        float shakeAmount = shakeTimers.getOrDefault(id, 0.0f);

        if (shakeAmount > 0.0f) {
            float strength = shakeAmount / 0.4f;
            float shakeOffset = (float)Math.sin(shakeAmount * 40.0f);
            rotation += shakeOffset * strength * 15.0f;
        }

        float centerX = itemX + 8.0f;
        float centerY = itemY + 8.0f;

        // Translating to the centre, rotating and translating back makes the icon pivot on its
        // centre. The push and pop keep the transform from affecting later drawing.
        var matrices = graphics.pose();
        matrices.pushMatrix();
        matrices.translate(centerX, centerY);
        matrices.rotate((float) Math.toRadians(rotation));
        matrices.translate(-8.0f, -8.0f);

        if (stack != null && !stack.isEmpty()) {
            graphics.item(stack, 0, 0);
        } else {
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    MISSING_TEXTURE,
                    0, 0,
                    0f, 0f,
                    16, 16,
                    16, 16
            );
        }

        matrices.popMatrix();
    }

    /**
     * Picks the row text: details from the stack when it has one, otherwise the raw id in id mode,
     * otherwise a name looked up from the id. Text longer than 25 characters is cut and gets
     * "...", so a 30 character name becomes 28 characters.
     */
    private void renderItemRow(GuiGraphicsExtractor graphics, @NotNull ItemEntry entry, int yOffset, int mouseX, int mouseY) {
        ItemStack stack = entry.getItemStack();

        String displayText;

        if (stack != null && !stack.isEmpty()) {
            displayText = ItemUtil.getItemDetails(entry.getItemStack(), BlockedItemsConfig.getItemIdMode());
        } else if (SydaViaClient.isUsingIDMode()) {
            displayText = entry.itemId();
        } else {
            displayText = ItemUtil.getItemNameFromID(entry.itemId(), true, RegistryUtils.isRegistryLoaded);
        }

        int maxLength = 25;
        int length = displayText.length();

        if (length > maxLength) {
            displayText = displayText.substring(0, maxLength) + "...";
        }

        int textColor = Colors.WHITE;
        graphics.text(this.font, displayText, this.getListX() + 30, yOffset + 4, textColor, false);
    
        // Remove button
        int xButtonX = this.getListX() + 175;
        // The hover area is 21 by 17 pixels, inclusive, which is larger than the X glyph.
        boolean hovered = mouseX >= xButtonX && mouseX <= xButtonX + 20 && mouseY >= yOffset && mouseY <= yOffset + 16;
    
        graphics.text(this.font, "X", xButtonX, yOffset + 4, hovered ? 0xFFFF5555 : 0xFFAAAAAA, false);
    }

    /**
     * The scrollbar gets the click first; when it consumes the click, super still sees the event
     * but the result is forced to true. Otherwise each visible icon is hit-tested. A left click
     * shakes the icon at 0.25 and arms a drag, while middle and right clicks shake it at 0.4 and
     * return false without reaching super.
     */
    @Override
    public boolean mouseClicked(@NonNull MouseButtonEvent input, boolean doubled) {
        boolean scrollbarHandled = handleScrollbarClick(input);

        if (scrollbarHandled) {
            super.mouseClicked(input, doubled);
            return true;
        }

        int startY = this.getListY() + 5;
        List<ItemEntry> itemEntries = this.getItemList();

        if (itemEntries != null) {
            for (int i = this.scrollOffset; i < itemEntries.size() && i < this.scrollOffset + this.itemsPerPage; i++) {
                ItemEntry entry = itemEntries.get(i);
                int listX = this.getListX();
                int itemX = listX + 10;
                int itemY = startY;

                if (input.x() >= itemX && input.x() <= itemX + 14 && input.y() >= itemY && input.y() <= itemY + 14) {
                    // Standard Left Click: fast wiggle
                    if (input.input() == MouseClick.LEFT_CLICK.value()) {
                        startShake(entry, 0.25F);
                    } else {
                        startShake(entry, 0.4F);
                        // Middle/Right Click: stronger shake, doesn't start drag
                    }

                    if (input.input() == MouseClick.MIDDLE_CLICK.value() || input.input() == MouseClick.RIGHT_CLICK.value()) {
                        return false;
                    }

                    // Arms the drag without setting isDragging, which only becomes true on the
                    // first mouseDragged. A click with no motion therefore springs back from its
                    // own origin and snaps on the next frame.
                    draggedItemId = entry.itemId();
                    dragOriginX = itemX;
                    dragOriginY = itemY;
                    dragGrabOffsetX = (int) (input.x() - itemX);
                    dragGrabOffsetY = (int) (input.y() - itemY);
                    dragCurrentX = itemX;
                    dragCurrentY = itemY;
                    springingBack = false;
                    dragVelX = 0f;
                    dragVelY = 0f;
                    dragTiltAngle = 0f;
                    lastDragMouseX = (float) input.x();
                    // Resetting this makes updateDragTilt take a fresh sample instead of using a
                    // time left from an earlier drag.
                    lastDragNanoTime = 0L;
                }

                startY += 22;
            }
        }

        return super.mouseClicked(input, doubled);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Wheel input is ignored during an item drag or spring-back.
        if (isDragging || springingBack) {
            return false;
        }

        int y = this.getListY();
        int height = this.getListHeight();

        if (mouseY >= y && mouseY <= y + height) {
            // Any wheel motion in the list's vertical band scrolls, whatever the x position. The
            // amount is truncated to an int, so one 1.0 notch moves one row, and positive amounts
            // lower the offset.
            this.scrollOffset = Math.clamp(this.scrollOffset - (int) verticalAmount, 0, this.maxScroll);
        }

        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean keyPressed(@NonNull KeyEvent input) {
        // All keys are ignored during an item drag or spring-back.
        if (isDragging || springingBack) {
            return false;
        }

        EditBox itemInputField = this.getEditBox();

        // Enter runs the subclass check and then empties the input box.
        if (input.isConfirmation()) {
            checkItemId();
            itemInputField.setValue("");
        }

        // When everything fits on one page, arrow keys go to super.
        if (this.getItemList().size() <= this.itemsPerPage) {
            return super.keyPressed(input);
        }

        if (!this.getItemList().isEmpty()) {
            // Without shift, down and up move one row within 0..maxScroll and return false.
            if (input.isDown() && !input.hasShiftDown()) {
                if (this.scrollOffset == this.maxScroll) {
                    return false;
                }

                this.scrollOffset++;
                return false;
            } else if (input.isUp() && !input.hasShiftDown()) {
                if (this.scrollOffset == 0) {
                    return false;
                }

                this.scrollOffset--;
                return false;
            }
        }

        return super.keyPressed(input);
    }

    protected abstract void checkItemId();

    /**
     * A thumb drag takes precedence. An item drag moves the icon by the grab offset and marks
     * isDragging, while middle and right drags are ignored.
     */
    @Override
    public boolean mouseDragged(MouseButtonEvent input, double mouseX, double mouseY) {
        if (isDraggingScrollbar) {
            updateScrollFromThumbY((int) input.y() - scrollbarDragGrabOffset);
            return true;
        }

        if (input.input() == MouseClick.MIDDLE_CLICK.value() || input.input() == MouseClick.RIGHT_CLICK.value()) {
            return false;
        }

        if (draggedItemId != null && !springingBack) {
            isDragging = true;
            dragCurrentX = (float) (input.x() - dragGrabOffsetX);
            dragCurrentY = (float) (input.y() - dragGrabOffsetY);
            return true;
        }
        return super.mouseDragged(input, mouseX, mouseY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent input) {
        // Any release ends both kinds of drag.
        isDraggingScrollbar = false;
        isDragging = false;

        // If an item was grabbed, the spring starts from wherever the icon is now, and tilt
        // sampling restarts.
        if (draggedItemId != null) {
            springingBack = true;
            lastDragNanoTime = 0L;
        }

        return super.mouseReleased(input);
    }

    /**
     * Overwrites any current shake instead of adding to it, clamped to 0..1 and keyed by id.
     */
    public void startShake(ItemEntry itemEntry, float amount) {
        String itemId = itemEntry.itemId();
        amount = Mth.clamp(amount, 0, 1.0f);
        shakeTimers.put(itemId, amount);
    }

    /**
     * Applies the same amount to every entry, so it needs a non-null list.
     */
    private void shakeAllItems(float amount) {
        amount = Mth.clamp(amount, 0, 1.0f);
        List<ItemEntry> itemEntries = this.getItemList();

        for (ItemEntry entry : itemEntries) {
            String itemId = entry.itemId();
            shakeTimers.put(itemId, amount);
        }
    }

    /**
     * Resets the static drag flags and all shakes, which otherwise outlive any single screen
     * instance.
     */
    public static void clearScreenEffects() {
        AbstractItemWidget.draggedItemId = null;
        AbstractItemWidget.springingBack = false;
        AbstractItemWidget.isDragging = false;
        AbstractItemWidget.shakeTimers.clear();
    }

    protected int getScrollOffset() {
        return this.scrollOffset;
    }

    protected void resetScrollOffset() {
        this.scrollOffset = 0;
    }

    /**
     * These helpers do not clamp; the next render brings the offset back into 0..maxScroll.
     */
    protected void incrementScrollOffset() {
        this.scrollOffset++;
    }

    protected void decrementScrollOffset() {
        this.scrollOffset--;
    }

    protected void decreaseScrollOffset(int amount) {
        this.scrollOffset -= amount;
    }

    protected void increaseScrollOffset(int amount) {
        this.scrollOffset += amount;
    }

    /**
     * Each tick lowers every shake by 0.05 and removes it once it reaches zero, so 0.25 lasts
     * about 5 ticks and 0.4 about 8.
     */
    @Override
    public void tick() {
        super.tick();

        shakeTimers.replaceAll((key, value) -> Math.max(0f, value - 0.05f));
        shakeTimers.values().removeIf(value -> value <= 0f);
    }

    /**
     * The thumb's top in screen pixels and its height, recomputed whenever it is needed.
     */
    private record ScrollThumbGeometry(int y, int height) {}
}
