package com.sydavia.api.screen.misc;

/**
 * Holds assigned text objects in how they should be rendered.
 * @param text The text to display
 * @param x The x axis to display it
 * @param y The y axis to display it
 * @param color The text's color (Default is white)
 */
public record TextCoordinate(String text, int x, int y, int color) {
}
