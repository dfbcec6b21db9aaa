/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** Text laid out for drawing; the stand-in keeps its plain characters. */
public interface FormattedCharSequence {
    String plainText();

    static FormattedCharSequence forward(String text, Style style) {
        return () -> text;
    }
}
