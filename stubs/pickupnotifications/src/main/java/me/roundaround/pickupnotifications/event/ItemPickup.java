/* Stand-in for the Pickup Notifications mod (not the real mod): written from this project's callers. */
package me.roundaround.pickupnotifications.event;

import net.minecraft.world.item.ItemStack;

/** Announces a picked-up stack. */
public interface ItemPickup {
    static void emit(ItemStack stack) {
        System.out.println("[Pickup Notifications] +" + stack.getCount() + " " + stack.getHoverName().getString());
    }
}
