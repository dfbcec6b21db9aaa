/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;

/** The mouse over the open screen: its position and the button held down. */
public class MouseHandler {
    private final Minecraft minecraft;
    private double x;
    private double y;
    private int heldButton = -1;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public int x() {
        return (int) x;
    }

    public int y() {
        return (int) y;
    }

    public void move(double x, double y) {
        double dragX = x - this.x;
        double dragY = y - this.y;
        this.x = x;
        this.y = y;
        Screen screen = minecraft.gui.screen();
        if (screen != null && heldButton >= 0) screen.mouseDragged(event(heldButton), dragX, dragY);
    }

    public void press(int button) {
        heldButton = button;
        Screen screen = minecraft.gui.screen();
        if (screen != null) screen.mouseClicked(event(button), false);
    }

    /** Lets go of the held button, if any. */
    public void release() {
        if (heldButton < 0) return;
        int button = heldButton;
        heldButton = -1;
        Screen screen = minecraft.gui.screen();
        if (screen != null) screen.mouseReleased(event(button));
    }

    public void scroll(double amount) {
        Screen screen = minecraft.gui.screen();
        if (screen != null) screen.mouseScrolled(x, y, 0, amount);
    }

    private MouseButtonEvent event(int button) {
        return new MouseButtonEvent(x, y, new MouseButtonInfo(button, minecraft.hasShiftDown() ? 1 : 0));
    }
}
