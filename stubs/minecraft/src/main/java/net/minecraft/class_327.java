/* Stand-in for Minecraft's intermediary-named class_327 (TextRenderer), written from this project's callers; not the real game. */
package net.minecraft;

public class class_327 {
    private static final int CHAR_WIDTH = 6;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }
}
