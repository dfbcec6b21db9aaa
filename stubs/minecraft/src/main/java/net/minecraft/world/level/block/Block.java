/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class Block implements ItemLike {
    private final BlockState defaultState;

    /** A block whose boolean properties all start false. */
    public Block(BooleanProperty... properties) {
        Map<BooleanProperty, Boolean> values = new HashMap<>();
        for (BooleanProperty property : properties) values.put(property, false);
        this.defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /** The item that places this block, or air when there is none. */
    @Override
    public Item asItem() {
        return Item.byBlock(this);
    }

    public String getDescriptionId() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        return "block." + id.getNamespace() + "." + id.getPath();
    }

    @Override
    public String toString() {
        return BuiltInRegistries.BLOCK.getKey(this).toString();
    }
}
