/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private Style style = Style.EMPTY;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        return literal != null ? literal : Component.resolve(key, args);
    }

    @Override
    public Style getStyle() {
        return style;
    }

    /**
     * Replaces the style outright, unlike Minecraft, which merges the format into the current
     * style.
     */
    public MutableComponent withStyle(ChatFormatting formatting) {
        style = new Style(formatting);
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }
}
