/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

/** What the camera sees; the stand-in's camera sees everything near the player. */
public class Frustum {
    public boolean isVisible(AABB box) {
        return true;
    }
}
