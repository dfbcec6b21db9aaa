/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

public interface SoundInstance {
    Identifier getLocation();
}
