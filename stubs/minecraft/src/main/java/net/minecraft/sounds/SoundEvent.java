/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
    @Override
    public String toString() {
        return location.getPath();
    }
}
