/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.gizmos;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Debug shapes drawn in the world for one frame; the console prints each. */
public final class Gizmos {
    private Gizmos() {
    }

    public static void billboardText(String text, Vec3 position, TextGizmo.Style style) {
        System.out.println("[gizmo] text \"" + text + "\" at " + position);
    }

    public static void cuboid(AABB box, GizmoStyle style) {
        System.out.println("[gizmo] box " + box + " " + style);
    }
}
