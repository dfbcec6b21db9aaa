/* Stand-in for Minecraft's intermediary-named class_1799 (ItemStack), written from this project's callers; not the real game. */
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }

    public <T> T method_58694(class_9331<T> type) {
        // This stand-in stack carries no components.
        return null;
    }
}
