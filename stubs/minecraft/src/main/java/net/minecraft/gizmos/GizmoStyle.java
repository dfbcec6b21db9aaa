/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.gizmos;

/** How a debug shape is drawn: its outline color and width, and its fill color (0 for none). */
public record GizmoStyle(int stroke, float strokeWidth, int fill) {
    public static GizmoStyle stroke(int color) {
        return new GizmoStyle(color, 1.0F, 0);
    }

    public static GizmoStyle strokeAndFill(int stroke, float strokeWidth, int fill) {
        return new GizmoStyle(stroke, strokeWidth, fill);
    }

    @Override
    public String toString() {
        return String.format(fill == 0 ? "outline %08x" : "filled %08x", fill == 0 ? stroke : fill);
    }
}
