/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

/** Plays sounds; the console prints each. */
public class SoundManager {
    public void play(SoundInstance sound) {
        System.out.println("[sound] " + sound.getLocation().getPath());
    }
}
