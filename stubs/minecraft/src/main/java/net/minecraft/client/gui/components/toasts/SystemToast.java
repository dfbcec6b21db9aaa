/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public class SystemToast implements Toast {
    private final Component title;
    private final Component message;

    public SystemToast(SystemToastId id, Component title, Component message) {
        this.title = title;
        this.message = message;
    }

    public static void add(ToastManager manager, SystemToastId id, Component title, Component message) {
        manager.addToast(new SystemToast(id, title, message));
    }

    @Override
    public String toString() {
        return title.getString() + " | " + message.getString();
    }

    /** A kind of system toast, shown for the given milliseconds. */
    public static class SystemToastId {
        public SystemToastId(long displayTime) {
        }
    }
}
