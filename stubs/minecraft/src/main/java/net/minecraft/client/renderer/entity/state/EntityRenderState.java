/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.renderer.entity.state;

/** What a frame needs to draw an entity. */
public class EntityRenderState {
    public double x;
    public double y;
    public double z;
}
