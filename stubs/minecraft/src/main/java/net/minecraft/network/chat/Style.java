/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** The formatting of a text; the stand-in only keeps its color code. */
public record Style(ChatFormatting color) {
    public static final Style EMPTY = new Style(null);
}
