/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** A flat world: grass below y 64, air above, plus the blocks that were set. */
public abstract class Level {
    public static final int GROUND_Y = 64;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public abstract boolean isClientSide();

    public BlockState getBlockState(BlockPos pos) {
        BlockState set = blocks.get(pos);
        if (set != null) return set;
        // Unset positions come from this flat rule, not from world generation.
        return (pos.getY() < GROUND_Y ? Blocks.GRASS_BLOCK : Blocks.AIR).defaultBlockState();
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public List<Entity> getEntities(Entity except, AABB area) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && entity.getBoundingBox().intersects(area)) found.add(entity);
        }
        return found;
    }

    /**
     * Does nothing here; on the client the game plays the sound at that spot.
     */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }
}
