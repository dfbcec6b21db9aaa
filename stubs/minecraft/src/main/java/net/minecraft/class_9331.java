/* Stand-in for Minecraft's intermediary-named class_9331 (ComponentType), written from this project's callers; not the real game. */
package net.minecraft;

public final class class_9331<T> {
}
