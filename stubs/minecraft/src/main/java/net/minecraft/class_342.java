/* Stand-in for Minecraft's intermediary-named class_342 (TextFieldWidget), written from this project's callers; not the real game. */
package net.minecraft;

import java.util.function.Consumer;

public class class_342 implements class_364 {
    private static final int KEY_BACKSPACE = 259;

    private final class_327 font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 message;
    private class_2561 placeholder;
    private Consumer<String> changedListener = text -> {
    };
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            method_1852(text.substring(0, maxLength));
        }
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changedListener.accept(this.text);
    }

    /**
     * Draws only a black box and the text; the game's field also draws its border, cursor and
     * placeholder.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_51433(font, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        return click.comp_4798() >= x && click.comp_4798() < x + width
                && click.comp_4799() >= y && click.comp_4799() < y + height;
    }

    /**
     * Only backspace is handled, dropping the last code point; the game's field edits at its
     * cursor.
     */
    @Override
    public boolean method_25404(class_11908 input) {
        if (input.key == KEY_BACKSPACE && !text.isEmpty()) {
            method_1852(text.substring(0, text.offsetByCodePoints(text.length(), -1)));
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (Character.isISOControl(input.codepoint) || text.length() + Character.charCount(input.codepoint) > maxLength) {
            return false;
        }
        // Appends at the end, since this stub keeps no cursor.
        method_1852(text + Character.toString(input.codepoint));
        return true;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }
}
