/*
 * Two records that each hold one stored item id string and rebuild a one-item stack from it
 * through the built-in item registry, using identical lookup code.
 */
package com.sydavia.client.config;

import com.sydavia.client.util.LoggingUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface ItemEntries {
    record BlockedItemEntry(String itemId) {
        public ItemStack getItemStack() {
            try {
                // A string that is not a valid identifier gives null here and falls through to the
                // empty stack. An exception is logged by its message and also yields the empty
                // stack, so the method returns a stack in every case.
                Identifier id = Identifier.tryParse(itemId);
                if (id != null) {
                    Item item = BuiltInRegistries.ITEM.getValue(id);
                    return new ItemStack(item);
                }
            } catch (Exception e) {
                LoggingUtils.CLIENT_LOGGER.error(e.getMessage());
            }
            return ItemStack.EMPTY;
        }
    }

    record PresetItemEntry(String itemId) {
        public ItemStack getItemStack() {
            try {
                Identifier id = Identifier.tryParse(itemId);
                if (id != null) {
                    Item item = BuiltInRegistries.ITEM.getValue(id);
                    return new ItemStack(item);
                }
            } catch (Exception e) {
                LoggingUtils.CLIENT_LOGGER.error(e.getMessage());
            }
            return ItemStack.EMPTY;
        }
    }
}
