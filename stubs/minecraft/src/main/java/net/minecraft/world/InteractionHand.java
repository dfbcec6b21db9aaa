/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
