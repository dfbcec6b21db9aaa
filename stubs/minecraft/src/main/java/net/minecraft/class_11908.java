/* Stand-in for Minecraft's intermediary-named class_11908 (KeyInput), written from this project's callers; not the real game. */
package net.minecraft;

public final class class_11908 {
    private static final int KEY_C = 67;
    private static final int KEY_ESCAPE = 256;
    private static final int KEY_ENTER = 257;
    private static final int KEY_KP_ENTER = 335;
    private static final int MOD_CONTROL = 2;

    final int key;
    final int modifiers;

    public class_11908(int key, int modifiers) {
        this.key = key;
        this.modifiers = modifiers;
    }

    public boolean method_74230() {
        return key == KEY_ENTER || key == KEY_KP_ENTER;
    }

    public boolean method_74231() {
        return key == KEY_ESCAPE;
    }

    public boolean method_74242() {
        return key == KEY_C && (modifiers & MOD_CONTROL) != 0;
    }
}
