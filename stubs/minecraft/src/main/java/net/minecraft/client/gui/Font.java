/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** A fixed-width font: every shown character is 6 pixels wide. */
public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return ChatFormatting.stripFormatting(text).length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    public int width(FormattedCharSequence text) {
        return width(text.plainText());
    }
}
