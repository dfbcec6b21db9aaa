/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;

    public BlockHitResult(BlockPos blockPos) {
        this.blockPos = blockPos;
    }

    @Override
    public Type getType() {
        return Type.BLOCK;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }
}
