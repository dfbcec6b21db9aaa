/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/** An anvil: 0-1 inputs, 2 result, 3-29 main, 30-38 hotbar. */
public class AnvilMenu extends AbstractContainerMenu {
    public AnvilMenu(int containerId, Inventory inventory) {
        super(containerId);
        SimpleContainer inputs = new SimpleContainer(3);
        addSlot(new Slot(inputs, 0, 27, 47));
        addSlot(new Slot(inputs, 1, 76, 47));
        addSlot(new Slot(inputs, 2, 134, 47));
        addStandardInventorySlots(inventory, 8, 84);
    }
}
