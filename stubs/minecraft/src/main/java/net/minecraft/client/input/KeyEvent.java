/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.input;

/** A key press or release sent to the open screen. */
public record KeyEvent(int key, int scancode, int modifiers) {
    public static final int MOD_SHIFT = 1;
    public static final int MOD_CONTROL = 2;
    public static final int MOD_ALT = 4;

    public boolean hasShiftDown() {
        return (modifiers & MOD_SHIFT) != 0;
    }

    public boolean hasControlDown() {
        return (modifiers & MOD_CONTROL) != 0;
    }

    public boolean isConfirmation() {
        return key == 257 || key == 335;
    }

    public boolean isEscape() {
        return key == 256;
    }

    public boolean isUp() {
        return key == 265;
    }

    public boolean isDown() {
        return key == 264;
    }

    public boolean isCopy() {
        return key == 'C' && hasControlDown() && !hasShiftDown();
    }

    public boolean isPaste() {
        return key == 'V' && hasControlDown() && !hasShiftDown();
    }
}
