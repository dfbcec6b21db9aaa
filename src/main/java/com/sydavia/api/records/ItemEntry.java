/*
 * Wraps an item id string and resolves it through the item registry into a new one-item stack. It
 * returns an empty stack when the id does not parse or the lookup throws.
 */
package com.sydavia.api.records;

import com.sydavia.api.logging.Loggers;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemEntry(String itemId) {
    /**
     * Static, so one failure silences this log for every entry.
     */
    private static boolean exceptionThrown = false;

    public ItemStack getItemStack() {
        try {
            Identifier id = Identifier.tryParse(itemId);

            if (id != null) {
                Item item = BuiltInRegistries.ITEM.getValue(id);
                return new ItemStack(item);
            }
        } catch (Exception exception) {
            // Only log the first failure
            if (!ItemEntry.exceptionThrown) {
                Loggers.CLIENT_LOGGER.error("Registry not loaded yet!", exception);
            }

            ItemEntry.exceptionThrown = true;
        }

        return ItemStack.EMPTY;
    }
}
