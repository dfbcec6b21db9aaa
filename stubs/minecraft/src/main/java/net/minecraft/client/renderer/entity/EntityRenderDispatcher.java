/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.phys.Vec3;

/** Picks each entity's renderer and draws the entity unless the renderer declines. */
public class EntityRenderDispatcher {
    private final ItemEntityRenderer itemRenderer = new ItemEntityRenderer();
    private final ArrowRenderer arrowRenderer = new ArrowRenderer();
    private final Frustum frustum = new Frustum();

    /** Draws the entity as the camera sees it; false when it is not drawn. */
    public boolean render(Entity entity, Vec3 camera, float partialTicks) {
        if (entity instanceof ItemEntity item) return render(itemRenderer, item, camera, partialTicks);
        if (entity instanceof AbstractArrow arrow) return render(arrowRenderer, arrow, camera, partialTicks);
        return false;
    }

    private <T extends Entity, S extends EntityRenderState> boolean render(EntityRenderer<T, S> renderer, T entity, Vec3 camera, float partialTicks) {
        if (!renderer.shouldRender(entity, frustum, camera.x, camera.y, camera.z)) return false;
        renderer.extractRenderState(entity, renderer.createRenderState(), partialTicks);
        return true;
    }
}
