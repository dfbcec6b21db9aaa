/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui.screens.inventory.tooltip;

/** Places a tooltip beside the mouse. */
public final class DefaultTooltipPositioner implements ClientTooltipPositioner {
    public static final DefaultTooltipPositioner INSTANCE = new DefaultTooltipPositioner();

    private DefaultTooltipPositioner() {
    }
}
