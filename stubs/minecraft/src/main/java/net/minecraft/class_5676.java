/* Stand-in for Minecraft's intermediary-named class_5676 (CyclingButtonWidget), written from this project's callers; not the real game. */
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_5676<T> implements class_364 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 label;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final UpdateCallback<T> callback;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 label, List<T> values, T value,
            Function<T, class_2561> valueToText, UpdateCallback<T> callback) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.label = label;
        this.values = values;
        this.value = value;
        this.valueToText = valueToText;
        this.callback = callback;
    }

    public static <T> Builder<T> method_32606(Function<T, class_2561> valueToText) {
        return new Builder<>(valueToText);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.comp_4798() >= x && click.comp_4798() < x + width
                && click.comp_4799() >= y && click.comp_4799() < y + height && !values.isEmpty()) {
            // Always steps forward, wrapping to the first value; the game's button steps back when
            // shift is held.
            value = values.get((values.indexOf(value) + 1) % values.size());
            callback.onValueChange(this, value);
            return true;
        }
        return false;
    }

    @FunctionalInterface
    public interface UpdateCallback<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, class_2561> valueToText;
        private List<T> values = List.of();
        private T initial;

        private Builder(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        public Builder<T> method_32624(T[] values) {
            this.values = List.of(values);
            return this;
        }

        public Builder<T> method_32619(T initial) {
            this.initial = initial;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label,
                UpdateCallback<T> callback) {
            // With no values this builds a button whose value is null; the game's builder throws
            // when no values were given.
            T start = initial != null || values.isEmpty() ? initial : values.get(0);
            return new class_5676<>(x, y, width, height, label, values, start, valueToText, callback);
        }
    }
}
