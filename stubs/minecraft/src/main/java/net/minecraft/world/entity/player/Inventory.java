/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** The player's items: 0-8 hotbar, 9-35 main, 36-39 armor, 40 offhand. */
public class Inventory extends SimpleContainer {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;
    private int selected;

    public Inventory() {
        super(41);
    }

    public ItemStack removeItem(int slot, int count) {
        ItemStack removed = getItem(slot).split(count);
        if (getItem(slot).isEmpty()) setItem(slot, ItemStack.EMPTY);
        return removed;
    }

    public ItemStack getSelectedItem() {
        return getItem(selected);
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }

    /** Merges the stack into the hotbar and main slots, then fills empty ones; true when any of it was taken. */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
            ItemStack held = getItem(slot);
            if (!held.isEmpty() && ItemStack.isSameItem(held, stack) && held.getCount() < held.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
            if (getItem(slot).isEmpty()) {
                setItem(slot, stack.copy());
                stack.setCount(0);
            }
        }
        return stack.getCount() < before;
    }
}
