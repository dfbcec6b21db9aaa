/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/** A crafting table: 0 result, 1-9 grid, 10-36 main, 37-45 hotbar. */
public class CraftingMenu extends AbstractContainerMenu {
    public CraftingMenu(int containerId, Inventory inventory) {
        super(containerId);
        SimpleContainer grid = new SimpleContainer(10);
        addSlot(new Slot(grid, 0, 124, 35));
        for (int i = 0; i < 9; i++) addSlot(new Slot(grid, i + 1, 30 + (i % 3) * 18, 17 + (i / 3) * 18));
        addStandardInventorySlots(inventory, 8, 84);
    }
}
