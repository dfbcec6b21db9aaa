/*
 * Stores a fade in milliseconds: the total visible time and the length of the closing fade, both
 * given in seconds.
 */
package com.sydavia.api.screen.misc;

public class Fade {
    private final float fadeDuration;
    private final int color;
    private final long totalMs;

    public static final Fade RED_FADE = new Fade(0xFF5555, 3.5f, 1.0f);
    public static final Fade GREEN_FADE = new Fade(0x55FF55, 3.5f, 1.0f);
    public static final Fade YELLOW_FADE = new Fade(0xFFFF55, 3.5f, 1.0f);
    public static final Fade LONG_RED_FADE = new Fade(0xFF5555, 4.0f, 1.0f);

    public Fade(int color, float duration, float fadeTime) {
        this.color = color;
        this.totalMs = (long) (duration * 1000);
        this.fadeDuration = (fadeTime * 1000);
    }

    public int getColor() {
        return color;
    }

    /**
     * For 3.5 s total and a 1.0 s fade, this is 3500 - 1000 = 2500 ms, the elapsed time at which
     * fading begins.
     */
    public float getStartTime() {
        return totalMs - fadeDuration;
    }

    public long getTotalTime() {
        return totalMs;
    }

}
