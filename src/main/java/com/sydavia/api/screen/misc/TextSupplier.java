package com.sydavia.api.screen.misc;

import java.util.ArrayList;

import net.minecraft.network.chat.Component;

/**
 * Keeps TextCoordinate entries in insertion order. Nothing checks for duplicates, so adding the
 * same entry twice stores it twice.
 */
public class TextSupplier {
    private final ArrayList<TextCoordinate> textList = new ArrayList<>();

    public TextSupplier() {}

    /**
     * Adds text w/ a white color to the supplier
     *
     * @param text Text to be added
     * @param x Position on the x-axis
     * @param y Position on the y-axis
     */
    public void addText(String text, int x, int y) {
        // Colors.WHITE is opaque white, and text added here can only be removed with that same
        // color.
        addText(text, x, y, Colors.WHITE);
    }

    /**
     * Adds text w/ a white color to the supplier
     *
     * @param text Text to be added
     * @param x Position on the x-axis
     * @param y Position on the y-axis
     */
    public void addText(Component text, int x, int y) {
        addText(text, x, y, Colors.WHITE);
    }

    /**
     * Adds text to the supplier
     *
     * @param text Text to be added
     * @param x Position on the x-axis
     * @param y Position on the y-axis
     * @param color Text's color in hex.
     */
    public void addText(String text, int x, int y, int color) {
        addTextToList(new TextCoordinate(text, x, y, color));
    }

    /**
     * Adds text to the supplier
     *
     * @param text Text to be added
     * @param x Position on the x-axis
     * @param y Position on the y-axis
     * @param color Text's color in hex.
     */
    public void addText(Component text, int x, int y, int color) {
        // The Component is flattened to its plain string. Styling is dropped, and removal matches
        // on that string only.
        addText(text.getString(), x, y, color);
    }

    /**
     * Remove a specific text coordinate to not be displayed
     *
     * @param coordinate The text coordinate to remove
     */
    public void removeText(TextCoordinate coordinate) {
        // Matching relies on record equality over text, x, y and color. When duplicates exist,
        // only the first match is removed, and an absent entry is ignored.
        textList.remove(coordinate);
    }

    /**
     * Remove a specific text coordinate given it's defined properties
     *
     * @param text Text to be removed
     * @param x Position on the x-axis
     * @param y Position on the y-axis
     * @param color Text's color in hex.
     */
    public void removeText(Component text, int x, int y, int color) {
        removeText(text.getString(), x, y, color);
    }

    /**
     * Remove a specific text coordinate given it's defined properties
     *
     * @param text Text to be removed
     * @param x Position on the x-axis
     * @param y Position on the y-axis
     * @param color Text's color in hex.
     */
    public void removeText(String text, int x, int y, int color) {
        removeText(new TextCoordinate(text, x, y, color));
    }

    /**
     * Remove a specific text coordinate given it's defined properties with a white color
     *
     * @param text Text to be removed
     * @param x Position on the x-axis
     * @param y Position on the y-axis
     */
    public void removeText(Component text, int x, int y) {
        // Only matches entries that were added with Colors.WHITE.
        removeText(text, x, y, Colors.WHITE);
    }

    /**
     * Remove a specific text coordinate given it's defined properties with a white color
     *
     * @param text Text to be removed
     * @param x Position on the x-axis
     * @param y Position on the y-axis
     */
    public void removeText(String text, int x, int y) {
        removeText(text, x, y, Colors.WHITE);
    }

    private void addTextToList(TextCoordinate coordinate) {
        textList.add(coordinate);
    }

    /**
     * Retrieves the list associated with this class
     *
     * @return The list of added text.
     */
    public ArrayList<TextCoordinate> textList() {
        // Returns the live list, not a copy, so changes made through it change this supplier's
        // contents.
        return textList;
    }


}
