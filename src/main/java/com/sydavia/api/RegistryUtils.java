package com.sydavia.api;

import com.sydavia.api.logging.Loggers;
import com.sydavia.api.records.ItemEntry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Preloads the item registry: every item is resolved once, so the list screens do not stall on their
 * first lookups.
 */
public abstract class RegistryUtils {
    /**
     * Set once the walk has finished; the list screens load the registry themselves while it is false.
     */
    public static boolean isRegistryLoaded = false;

    public static void loadRegistry() {
        int count = 0;
        for (Identifier id : BuiltInRegistries.ITEM.keySet()) {
            new ItemEntry(id.toString()).getItemStack().getItemName();
            count++;
        }
        isRegistryLoaded = true;
        Loggers.CLIENT_LOGGER.info("Item registry loaded, {} items", count);
    }
}
