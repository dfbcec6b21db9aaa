/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** Cave vines, which may carry glow berries. */
public interface CaveVines {
    BooleanProperty BERRIES = BooleanProperty.create("berries");

    static boolean hasGlowBerries(BlockState state) {
        return state.hasProperty(BERRIES) && state.getValue(BERRIES);
    }
}
