/* Stand-in for the Pickup Notifier mod (not the real mod): written from this project's callers. */
package fuzs.pickupnotifier.common.client.handler;

import net.minecraft.world.item.ItemStack;

/** Adds a picked-up stack to the list of pickups shown on screen. */
public class AddEntriesHandler {
    public static void addItemEntry(ItemStack stack, int amount) {
        System.out.println("[Pickup Notifier] " + stack.getHoverName().getString() + " x" + amount);
    }
}
