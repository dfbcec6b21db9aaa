/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The game's screen layer: the open screen, the overlay, toasts, overlay messages and the hotbar. */
public class Gui {
    /** The GUI-scaled size of the stand-in's 1920x1080 window at scale 2. */
    public static final int WIDTH = 960;
    public static final int HEIGHT = 540;
    private final ToastManager toastManager = new ToastManager();
    private final Hud hud;
    private Screen screen;
    private Overlay overlay;

    public Gui(Minecraft minecraft) {
        this.hud = new Hud(minecraft);
    }

    public Screen screen() {
        return screen;
    }

    /** Closes the open screen, then opens the new one (or none) at the window's size. */
    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) {
            screen.added();
            screen.init(WIDTH, HEIGHT);
        }
    }

    public Overlay getOverlay() {
        return overlay;
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
    }

    public ToastManager toastManager() {
        return toastManager;
    }

    public Hud hud() {
        return hud;
    }

    /** The message above the hotbar; the console prints it. */
    public void setOverlayMessage(Component message) {
        System.out.println("[overlay] " + ChatFormatting.stripFormatting(message.getString()).trim());
    }
}
