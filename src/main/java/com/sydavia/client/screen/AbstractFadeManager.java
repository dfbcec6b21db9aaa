package com.sydavia.client.screen;

import com.sydavia.api.enums.Fade;

import net.minecraft.util.Mth;
import net.minecraft.util.Util;

import org.jetbrains.annotations.NotNull;

/**
 * The base fade manager for rendering notifications.
 * Controls the alpha transition of color for the text messages to fade out
 * over time.
 */
public abstract class AbstractFadeManager {

    /**
     * Gets the default fade effect to apply when a specific one isn't set for the message.
     * @return The fade effect (Cannot be null).
     */
    @NotNull
    public abstract Fade getDefaultFade();

    /**
     * Calculates the current ARGB color value for a message.
     * It takes the timestamp when the message was created and returns a color with alpha (transparency) adjusted,
     * based on how much time has passed.
     *
     * <p><strong>Alpha Logic:</strong></p>
     * <ul>
     *   <li>Fully visible until the fade start.</li>
     *   <li>Then fades out linearly until the fade end.</li>
     * </ul>
     *
     * @param fade The fade effect (Can be null - uses default if null)
     * @param startTime The timestamp when the message was created (Util.getMillis)
     * @return The formatted color as ARGB color (0xAARRGGBB format)
     */
    public int getFadeAmount(Fade fade, long startTime) {
        if (fade == null) {
            fade = getDefaultFade();
        }

        long fadeEnd = fade.getFadeEnd();
        float fadeStart = fade.getFadeStart();
        int color = fade.getColor();

        long elapsed = Util.getMillis() - startTime;

        // Past the fade end the colour is returned without alpha bits, which means its alpha byte
        // is zero.
        if (elapsed < fadeEnd) {
            int alpha;

            if (elapsed < fadeStart) {
                alpha = 255;
            } else {
                // This branch needs elapsed between fadeStart and fadeEnd, so a zero-length fade
                // never reaches the division. For example, a default fade at 3000 ms gives
                // progress 0.5 and alpha 127.
                float fadeProgress = (elapsed - fadeStart) / (fadeEnd - fadeStart);
                alpha = (int) (255 * (1.0f - fadeProgress));

                alpha = Mth.clamp(alpha, 0, 255);
            }

            // The OR only works because every Fade colour fits in 24 bits and leaves the alpha
            // byte empty.
            return (alpha << 24) | color;
        }

        return color;
    }
}
