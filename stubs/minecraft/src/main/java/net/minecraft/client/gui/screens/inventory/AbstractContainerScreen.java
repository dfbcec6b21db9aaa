/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A screen over a menu: each slot is drawn with its item and count, the hovered one gets a tooltip. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;
    public Slot hoveredSlot;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    /** The slots this screen shows. */
    protected List<Slot> shownSlots() {
        return menu.slots;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        hoveredSlot = null;
        for (Slot slot : shownSlots()) {
            extractSlot(graphics, slot, mouseX, mouseY);
            int x = leftPos + slot.x;
            int y = topPos + slot.y;
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) hoveredSlot = slot;
        }
        extractTooltip(graphics, mouseX, mouseY);
    }

    protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY) {
        ItemStack stack = slot.getItem();
        int x = leftPos + slot.x;
        int y = topPos + slot.y;
        graphics.item(stack, x, y, slot.x + slot.y * imageWidth);
        graphics.itemDecorations(font, stack, x, y, null);
    }

    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        if (hoveredSlot != null && hoveredSlot.hasItem()) {
            ItemStack stack = hoveredSlot.getItem();
            graphics.setTooltipForNextFrame(font, stack.getHoverName(), mouseX, mouseY);
        }
    }

    /** A click on a slot picks up or places; a click outside the image throws the carried stack. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (super.mouseClicked(event, doubleClick)) return true;
        int slotId = AbstractContainerMenu.SLOT_CLICKED_OUTSIDE;
        for (Slot slot : shownSlots()) {
            int x = leftPos + slot.x;
            int y = topPos + slot.y;
            if (event.x() >= x && event.x() < x + 16 && event.y() >= y && event.y() < y + 16) slotId = slot.index;
        }
        boolean outside = event.x() < leftPos || event.y() < topPos || event.x() >= leftPos + imageWidth || event.y() >= topPos + imageHeight;
        if (slotId == AbstractContainerMenu.SLOT_CLICKED_OUTSIDE && !outside) return false;
        // Every click is sent as a pickup with the pressed button, even with Shift held or on a
        // double click. Minecraft's screen sends a quick move for a Shift-click and also handles
        // drag-spreading and double-click collecting, which this stub does not.
        minecraft.gameMode.handleContainerInput(menu.containerId, slotId, event.button(), ContainerInput.PICKUP, minecraft.player);
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onClose() {
        minecraft.player.closeContainer();
        super.onClose();
    }
}
