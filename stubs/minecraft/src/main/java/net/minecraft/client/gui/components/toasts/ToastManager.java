/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui.components.toasts;

/** Shows toasts; the console prints each as it comes. */
public class ToastManager {
    public void addToast(Toast toast) {
        System.out.println("[toast] " + toast);
    }
}
