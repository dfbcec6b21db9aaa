/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
