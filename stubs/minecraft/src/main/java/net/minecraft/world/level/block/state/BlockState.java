/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** A block with the values of its properties. */
public final class BlockState {
    private final Block block;
    private final Map<BooleanProperty, Boolean> values;

    public BlockState(Block block, Map<BooleanProperty, Boolean> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        return block == net.minecraft.world.level.block.Blocks.AIR;
    }

    public boolean hasProperty(BooleanProperty property) {
        return values.containsKey(property);
    }

    public boolean getValue(BooleanProperty property) {
        Boolean value = values.get(property);
        if (value == null) throw new IllegalArgumentException(block + " has no property " + property.name());
        return value;
    }

    /**
     * Builds a new object on each call, unlike the game, which returns its one shared state for
     * each combination of values.
     */
    public BlockState setValue(BooleanProperty property, boolean value) {
        Map<BooleanProperty, Boolean> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.toString());
    }
}
