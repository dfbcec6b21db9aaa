/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client;

/** How far the frame lies between two ticks; the stand-in draws each frame at a whole tick. */
public interface DeltaTracker {
    DeltaTracker ONE = ignored -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
