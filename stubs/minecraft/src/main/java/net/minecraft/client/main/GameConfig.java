/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.main;

import java.nio.file.Path;

/** What the game starts with: the game directory. */
public record GameConfig(Path gameDirectory) {
}
