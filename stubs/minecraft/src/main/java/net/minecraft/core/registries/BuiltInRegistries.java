/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new MappedRegistry<>(Identifier.withDefaultNamespace("air"));
    public static final Registry<Item> ITEM = new MappedRegistry<>(Identifier.withDefaultNamespace("air"));

    static {
        // Touching this class fills both registries; the game needs an explicit bootstrap call.
        Blocks.bootstrap();
        Items.bootstrap();
    }

    private BuiltInRegistries() {
    }
}
