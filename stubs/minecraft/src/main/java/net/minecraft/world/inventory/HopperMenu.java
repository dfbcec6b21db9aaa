/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/** A hopper: 0-4 hopper, 5-31 main, 32-40 hotbar. */
public class HopperMenu extends AbstractContainerMenu {
    public HopperMenu(int containerId, Inventory inventory) {
        super(containerId);
        SimpleContainer hopper = new SimpleContainer(5);
        for (int i = 0; i < 5; i++) addSlot(new Slot(hopper, i, 44 + i * 18, 20));
        addStandardInventorySlots(inventory, 8, 51);
    }
}
