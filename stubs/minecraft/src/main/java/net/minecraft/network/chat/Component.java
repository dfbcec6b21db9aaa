/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.network.chat;

import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

/** A text: a literal string or a translation key with arguments, resolved from the loaded language files. */
public interface Component {
    /** The text as shown, with its translation resolved. */
    String getString();

    Style getStyle();

    default FormattedCharSequence getVisualOrderText() {
        String text = getString();
        return () -> text;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** Used by the stand-in to resolve a key. */
    static String resolve(String key, Object[] args) {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            return String.format(pattern.replace("%d", "%s"), shown);
        } catch (RuntimeException e) {
            return pattern;
        }
    }
}
