/*
 * Named palette of packed colour ints. Each constant holds a default colour, and every constant
 * except WHITE also holds a hovered variant.
 */
package com.sydavia.api.enums;

import java.util.Objects;

import org.jspecify.annotations.Nullable;

public enum Colors {
    RED(0xFFFF5555, 0xFFAA3333),
    BLUE(0xFF5555FF, 0xFF3333AA),
    ORANGE(0xFFFFAA00, 0xFFAA7700),
    GREEN(0xFF55FF55, 0xFF33AA33),
    WHITE(0xFFFFFFFF);

    private final int defaultColor;
    /**
     * Null only for WHITE, which is built by the one-argument constructor.
     */
    private final @Nullable Integer hoveredColor;


    Colors(int defaultColor, int hoveredColor) {
        this.defaultColor = defaultColor;
        this.hoveredColor = hoveredColor;
    }
    Colors(int color) {
        this.defaultColor = color;
        this.hoveredColor = null;
    }


    /**
     * Passing true for WHITE throws NullPointerException because it has no hovered colour.
     */
    public int color(boolean isHovered) {
        return isHovered ? Objects.requireNonNull(this.hoveredColor) : this.defaultColor;
    }
    public int color() {
        return this.defaultColor;
    }
}
