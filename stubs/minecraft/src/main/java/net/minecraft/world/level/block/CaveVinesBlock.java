/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.level.block;

/** The cave vines block and its plant part. */
public class CaveVinesBlock extends Block implements CaveVines {
    public CaveVinesBlock() {
        super(BERRIES);
    }
}
