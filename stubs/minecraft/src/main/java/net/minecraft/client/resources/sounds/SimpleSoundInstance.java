/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public record SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch) implements SoundInstance {
    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
        return forUI(sound, pitch, 0.25F);
    }

    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound, SoundSource.UI, volume, pitch);
    }

    @Override
    public Identifier getLocation() {
        return sound.location();
    }
}
