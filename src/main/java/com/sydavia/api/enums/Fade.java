/*
 * Fixed notification fade presets, each pairing an RGB color with a total display time and a fade
 * length, both given in seconds.
 */
package com.sydavia.api.enums;

public enum Fade {
    DEFAULT_RED_FADE(0xFF5555, 3.5f,1f),
    DEFAULT_GREEN_FADE(0x55FF55,3.5f,1f),
    LONG_RED_FADE(0xFF5555, 4.0f,1f);

    private final long totalMs;
    private final float fadeDuration;
    private final int color;

    Fade(int color, float duration, float fadeTime) {
        this.color = color;
        this.totalMs = (long) (duration * 1000);
        this.fadeDuration = fadeTime * 1000;
    }

    public int getColor() {
        return color;
    }

    /**
     * With 3.5 s total and 1 s fade, fading starts at 2500 ms and ends at 3500 ms.
     */
    public float getFadeStart() {
        return totalMs - fadeDuration;
    }

    public long getFadeEnd() {
        return totalMs;
    }
}
