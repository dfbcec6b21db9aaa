/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.util;

public final class Util {
    private Util() {
    }

    /** Milliseconds of a monotonic clock. */
    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
