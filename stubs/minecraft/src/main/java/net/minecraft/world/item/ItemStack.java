/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** A count of one item. Stacks are compared by identity, as in the game. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /**
     * Fixed at 64 here; the game's limit depends on the item, so eggs stack to 16.
     */
    public int getMaxStackSize() {
        return 64;
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        return isEmpty() || count <= 0 ? EMPTY : new ItemStack(item, count);
    }

    public static boolean isSameItem(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem();
    }

    public Component getItemName() {
        return getItem().getName();
    }

    public Component getHoverName() {
        return getItemName();
    }

    /**
     * Always empty here, so no stack carries a custom name or other data.
     */
    public DataComponentMap getComponents() {
        return DataComponentMap.EMPTY;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
