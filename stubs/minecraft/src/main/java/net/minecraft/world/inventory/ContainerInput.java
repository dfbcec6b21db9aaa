/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.inventory;

/** The kinds of container click. */
public enum ContainerInput {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL
}
