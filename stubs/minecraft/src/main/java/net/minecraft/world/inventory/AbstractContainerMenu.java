/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The slots of an open container and the stack carried on the cursor. */
public abstract class AbstractContainerMenu {
    /** The slot number of a click outside every slot. */
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /** The player's main slots (three rows) and, 58 pixels below their top, the hotbar. */
    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, 9 + row * 9 + column, left + column * 18, top + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, left + column * 18, top + 58));
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        doClick(slotId, button, input, player);
    }

    /** A pickup click picks up, places, merges or swaps; outside every slot it throws the carried stack. */
    private void doClick(int slotId, int button, ContainerInput input, Player player) {
        if (input != ContainerInput.PICKUP) return;
        if (slotId == SLOT_CLICKED_OUTSIDE) {
            if (!getCarried().isEmpty()) {
                if (button == 0) {
                    player.drop(getCarried(), true);
                    setCarried(ItemStack.EMPTY);
                } else {
                    player.drop(getCarried().split(1), true);
                }
            }
            return;
        }
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (getCarried().isEmpty()) {
            setCarried(inSlot);
            slot.set(ItemStack.EMPTY);
        } else if (inSlot.isEmpty()) {
            slot.set(getCarried());
            setCarried(ItemStack.EMPTY);
        } else if (ItemStack.isSameItem(inSlot, getCarried())) {
            int moved = Math.min(getCarried().getCount(), inSlot.getMaxStackSize() - inSlot.getCount());
            inSlot.grow(moved);
            getCarried().shrink(moved);
            if (getCarried().isEmpty()) setCarried(ItemStack.EMPTY);
        } else {
            slot.set(getCarried());
            setCarried(inSlot);
        }
    }
}
