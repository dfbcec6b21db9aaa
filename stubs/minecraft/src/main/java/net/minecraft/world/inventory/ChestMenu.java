/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/** A chest of 9 slots a row (three rows: 0-26 chest, 27-53 main, 54-62 hotbar). */
public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(int containerId, Inventory inventory, Container chest) {
        super(containerId);
        int size = chest.getContainerSize();
        for (int i = 0; i < size; i++) addSlot(new Slot(chest, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
        addStandardInventorySlots(inventory, 8, 84 + (size / 9 - 3) * 18);
    }
}
