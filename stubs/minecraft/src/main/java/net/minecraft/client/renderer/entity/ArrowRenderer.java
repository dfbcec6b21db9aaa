/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

public class ArrowRenderer extends EntityRenderer<AbstractArrow, ArrowRenderState> {
    @Override
    public ArrowRenderState createRenderState() {
        return new ArrowRenderState();
    }

    /** Declared here, as in the game, so that it can be hooked for arrows alone. */
    @Override
    public void extractRenderState(AbstractArrow entity, ArrowRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
    }
}
