/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final Level level;
    private final float width;
    private final float height;
    private double x;
    private double y;
    private double z;
    /** The position at the start of the current tick, for drawing between ticks. */
    public double xo;
    public double yo;
    public double zo;
    private float yRot;
    protected boolean onGround = true;
    private boolean removed;

    protected Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public Vec3 getPosition(float partialTicks) {
        return new Vec3(xo + (x - xo) * partialTicks, yo + (y - yo) * partialTicks, zo + (z - zo) * partialTicks);
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + height * 0.85, z);
    }

    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public boolean onGround() {
        return onGround;
    }

    public Component getName() {
        // Minecraft gives the custom name or the entity type's translated name, not the class
        // name.
        return Component.literal(getClass().getSimpleName());
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
    }

    /** Called when a player's pickup area touches this entity. */
    public void playerTouch(Player player) {
    }

    public void discard() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** What the entity looks at within the distance, walking block by block along its facing. */
    public HitResult pick(double distance, float partialTicks, boolean includeFluids) {
        Vec3 eye = getEyePosition();
        Direction facing = getDirection();
        // Steps whole blocks along the cardinal facing at eye height and ignores pitch,
        // partialTicks and includeFluids, unlike Minecraft's ray trace along the exact look
        // vector.
        for (int step = 1; step <= distance; step++) {
            BlockPos pos = BlockPos.containing(eye.x + facing.getStepX() * step, eye.y, eye.z + facing.getStepZ() * step);
            if (!level.getBlockState(pos).isAir()) {
                return new BlockHitResult(pos);
            }
        }
        return new HitResult();
    }
}
