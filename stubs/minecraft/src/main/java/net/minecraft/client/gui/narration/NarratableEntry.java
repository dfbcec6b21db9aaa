/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui.narration;

/** Something the narrator can read; the stand-in has no narrator. */
public interface NarratableEntry {
}
