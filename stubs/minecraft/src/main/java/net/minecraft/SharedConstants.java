/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft;

public final class SharedConstants {
    /** Whether the game counts as running from a development environment. */
    public static boolean IS_RUNNING_IN_IDE = false;

    private SharedConstants() {
    }
}
