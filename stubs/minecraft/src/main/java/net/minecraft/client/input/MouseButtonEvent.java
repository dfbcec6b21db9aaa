/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
    public int button() {
        return buttonInfo.button();
    }

    /** The button, as input() names it. */
    public int input() {
        return buttonInfo.button();
    }
}
