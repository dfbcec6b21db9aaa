/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui.screens;

/** Something drawn over everything while it lasts, such as the loading overlay. */
public abstract class Overlay {
}
