/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.phys;

public class HitResult {
    private final Vec3 location;

    public HitResult(Vec3 location) {
        this.location = location;
    }

    public Type getType() {
        return Type.MISS;
    }

    public enum Type {
        MISS,
        BLOCK
    }
}
