/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui.screens;

/** The overlay shown while the game loads its resources. */
public class LoadingOverlay extends Overlay {
}
