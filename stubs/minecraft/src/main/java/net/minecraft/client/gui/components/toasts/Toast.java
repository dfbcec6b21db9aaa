/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui.components.toasts;

public interface Toast {
}
