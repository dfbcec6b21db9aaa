/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS,
    UI
}
