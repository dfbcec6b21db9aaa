/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.input;

/** Which mouse button (0 left, 1 right, 2 middle), with the held modifier keys. */
public record MouseButtonInfo(int button, int modifiers) {
}
