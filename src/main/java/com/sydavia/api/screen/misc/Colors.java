/*
 * Pairs a normal and a hovered ARGB color so callers pick one with a single flag.
 */
package com.sydavia.api.screen.misc;

public class Colors {
    private final int color;
    private final int hoveredColor;

    //PRESETS
    public static final Colors RED = new Colors(0xFFFF5555, 0xFFAA3333);
    public static final Colors BLUE = new Colors(0xFF5555FF, 0xFF3333AA);
    public static final Colors ORANGE = new Colors(0xFFFFAA00, 0xFFAA7700);
    public static final Colors GREEN = new Colors(0xFF55FF55, 0xFF33AA33);
    public static int BLACK = new Colors(0xFF000000).color(false);
    public static final int WHITE = new Colors(0xFFFFFFFF).color(false);

    public Colors(int color, int hoveredColor) {
        this.color = color;
        this.hoveredColor = hoveredColor;
    }

    /**
     * With one color, both states share it, so hovering changes nothing.
     */
    public Colors(int color) {
        this.color = color;
        this.hoveredColor = color;
    }

    /**
     * For example, RED.color(true) gives 0xFFAA3333 and RED.color(false) gives 0xFFFF5555.
     */
    public int color(boolean hovered) {
        return hovered? hoveredColor : color;
    }

}
