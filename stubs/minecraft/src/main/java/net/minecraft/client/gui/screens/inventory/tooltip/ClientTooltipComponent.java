/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.util.FormattedCharSequence;

/** One line of a tooltip. */
public interface ClientTooltipComponent {
    String text();

    static ClientTooltipComponent create(FormattedCharSequence text) {
        String plain = text.plainText();
        return () -> plain;
    }
}
