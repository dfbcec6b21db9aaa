/* Stand-in for Minecraft's intermediary-named class_7923 (Registries), written from this project's callers; not the real game. */
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
}
