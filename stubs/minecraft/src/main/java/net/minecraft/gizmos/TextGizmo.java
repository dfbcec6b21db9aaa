/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.gizmos;

public final class TextGizmo {
    private TextGizmo() {
    }

    public record Style(int color, boolean centered) {
        public static Style whiteAndCentered() {
            return new Style(0xFFFFFFFF, true);
        }
    }
}
