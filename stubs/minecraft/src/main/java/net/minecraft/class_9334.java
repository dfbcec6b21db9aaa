/* Stand-in for Minecraft's intermediary-named class_9334 (DataComponentTypes), written from this project's callers; not the real game. */
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9296> field_49617 = new class_9331<>();
}
