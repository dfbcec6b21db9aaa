/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** A button that steps through a list of values; its label is "caption: value". */
public class CycleButton<T> extends AbstractWidget {
    private final Component caption;
    private final Function<T, Component> valueStringifier;
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component caption, Function<T, Component> valueStringifier,
                        List<T> values, T value, OnValueChange<T> onValueChange) {
        super(x, y, width, height, caption);
        this.caption = caption;
        this.valueStringifier = valueStringifier;
        this.values = values;
        this.value = value;
        this.onValueChange = onValueChange;
        updateMessage();
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier, T initialValue) {
        return new Builder<>(valueStringifier, initialValue);
    }

    public T getValue() {
        return value;
    }

    private void updateMessage() {
        setMessage(Component.literal(caption.getString() + ": " + valueStringifier.apply(value).getString()));
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // This stub always steps forward, wrapping at the end: with values A, B, C and C shown,
        // index 2 + 1 = 3, 3 % 3 = 0, so A. Minecraft steps backward when Shift is held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        updateMessage();
        onValueChange.onValueChange(this, value);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The stub draws no texture, only a one-line description handed to graphics.widget.
        graphics.widget("button \"" + getMessage().getString() + "\" " + bounds());
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private final T initialValue;
        private List<T> values = List.of();

        public Builder(Function<T, Component> valueStringifier, T initialValue) {
            this.valueStringifier = valueStringifier;
            this.initialValue = initialValue;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = List.of(values);
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component caption, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, caption, valueStringifier, values, initialValue, onValueChange);
        }
    }
}
