/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.phys;

public class HitResult {
    public Type getType() {
        return Type.MISS;
    }

    public enum Type {
        MISS,
        BLOCK
    }
}
