/*
 * In dev mode, draws two debug boxes around each dropped item as its render state is extracted.
 * The outer box is widened by 1 on each horizontal side and filled when the stack is blocked and
 * the temporary-allow key is not held. The inner box is a green outline widened by 0.25. Both
 * boxes are shifted by the same interpolation offset, so they track the item as drawn between
 * ticks.
 */
package com.sydavia.mixin.renderer;

import com.sydavia.api.screen.misc.Colors;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;

import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntityRenderer.class)
public class ItemEntityRendererMixin {

    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/item/ItemEntity;Lnet/minecraft/client/renderer/entity/state/ItemEntityRenderState;F)V",
            at =  @At("HEAD"))
    public void renderGizmos(ItemEntity entity, ItemEntityRenderState state, float partialTicks, CallbackInfo ci) {
        if (SydaViaClient.isDev) {
            Vec3 latestPosition = entity.position();
            Vec3 currentPosition = entity.getPosition(partialTicks);

            // This is the interpolated position minus the latest tick position. Moving the
            // bounding box by it aligns the boxes with where the item is drawn this frame.
            Vec3 offset = currentPosition.subtract(latestPosition);
            if (BlockedItemsConfig.isBlocked(entity.getItem()) && !SydaViaClient.getOptions().isTemporaryAllowPressed()) {
                // The vertical inflate is 0, so the box keeps the entity's height. A box 0.25 wide
                // becomes 2.25 wide.
                Gizmos.cuboid(entity.getBoundingBox().inflate(1, 0, 1).move(offset), GizmoStyle.strokeAndFill(Colors.WHITE, 1, 0x22FF5555));
            } else {
                Gizmos.cuboid(entity.getBoundingBox().inflate(1, 0, 1).move(offset), GizmoStyle.stroke(Colors.WHITE));
            }
            // Drawn for every item in dev mode, blocked or not. A box 0.25 wide becomes 0.75 wide.
            Gizmos.cuboid(entity.getBoundingBox().inflate(0.25, 0, 0.25).move(offset), GizmoStyle.stroke(Colors.GREEN.color(false)));
        }
    }
}
