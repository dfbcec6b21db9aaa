/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.inventory;

/** The kinds of container click. */
public enum ContainerInput {
    PICKUP
}
