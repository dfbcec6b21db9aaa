/*
 * Checks AbstractFadeManager.getFadeAmount at three ages of one red fade, using a manager whose
 * default is RED_FADE.
 */
package com.sydavia.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavia.api.screen.misc.AbstractFadeManager;
import com.sydavia.api.screen.misc.Fade;

import net.minecraft.util.Util;

import org.junit.jupiter.api.Test;

/** The fading of the screens' messages: opaque, then fading, then fully transparent. */
class FadeTest {
    private final AbstractFadeManager manager = new AbstractFadeManager() {
        @Override
        public Fade getDefaultFade() {
            return Fade.RED_FADE;
        }
    };

    @Test
    void alphaIsFullBeforeTheFadeFallsDuringItAndIsGoneAfter() {
        long now = Util.getMillis();
        // A null fade gives the colour with full alpha 0xFF.
        assertEquals(0xFFFF5555, manager.getFadeAmount(null, now));
        // >>> 24 keeps only the alpha byte. At 3000 ms old it lies between 100 and 140 of 255.
        int during = manager.getFadeAmount(Fade.RED_FADE, now - 3000) >>> 24;
        assertTrue(during > 100 && during < 140, "alpha " + during);
        // At 4000 ms old the alpha byte is 0 while the colour bytes stay.
        assertEquals(0x00FF5555, manager.getFadeAmount(Fade.RED_FADE, now - 4000));
    }
}
