/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.renderer.entity.state;

public class ArrowRenderState extends EntityRenderState {
}
