/*
 * Turns a fade and a start timestamp into an ARGB color whose alpha stays full, then falls
 * linearly to zero over the fade window. Subclasses only supply the fade used when none is given.
 */
package com.sydavia.api.screen.misc;

import java.util.Objects;

import net.minecraft.util.Mth;
import net.minecraft.util.Util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractFadeManager {
    public abstract @NotNull Fade getDefaultFade();

    public int getFadeAmount(@Nullable Fade fade, long startTime) {
        if (fade == null) {
            fade = getDefaultFade();
            // A subclass that returns null here fails at this point, before any timing math runs.
            Objects.requireNonNull(fade, "Cannot have a null default fade!");
        }

        return getFadeAmount(fade.getTotalTime(), fade.getStartTime(), fade.getColor(), startTime);
    }

    public int getFadeAmount(long duration, float fadeStart, int color, long startTime) {
        long elapsed = Util.getMillis() - startTime;

        if (elapsed < duration) {
            int alpha;
            if (elapsed < fadeStart) {
                alpha = 255;
            } else {
                // Reached only when fadeStart <= elapsed < duration, so the divisor is positive.
                // For RED_FADE (3500 ms total, fade from 2500), an elapsed time of 3000 gives 0.5
                // and alpha 127.
                float fadeProgress = (elapsed - fadeStart) / (duration - fadeStart);

                alpha = (int)(255.0f * (1.0f - fadeProgress));
                alpha = Mth.clamp(alpha, 0, 255);
            }

            return (alpha << 24) | color;
        }


        // Past the duration, the color keeps its own top byte, which is zero for the Fade presets.
        return color;
    }

}
