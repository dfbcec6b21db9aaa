/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Draws one kind of entity: first asks whether to draw it, then gathers its render state. */
public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    public boolean shouldRender(T entity, Frustum frustum, double cameraX, double cameraY, double cameraZ) {
        return frustum.isVisible(entity.getBoundingBox());
    }

    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTicks) {
        Vec3 position = entity.getPosition(partialTicks);
        state.x = position.x;
        state.y = position.y;
        state.z = position.z;
    }
}
