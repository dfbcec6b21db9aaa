/*
 * In dev mode, draws debug gizmos for each arrow as its render state is extracted. A billboard
 * label one block above the arrow names its owner. For an arrow stuck in the ground, a box is
 * drawn around it: filled when its pickup item is blocked and the temporary-allow key is not held,
 * outline only otherwise.
 */
package com.sydavia.mixin.renderer;

import com.sydavia.api.screen.misc.Colors;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.gizmos.TextGizmo;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ArrowRenderer.class)
public class ArrowRendererMixin {

    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/projectile/arrow/AbstractArrow;Lnet/minecraft/client/renderer/entity/state/ArrowRenderState;F)V",
            at = @At("HEAD"))
    public void renderGizmos(AbstractArrow entity, ArrowRenderState state, float partialTicks, CallbackInfo ci) {
        // Debug gizmos are drawn only when the dev flag is on.
        if (!SydaViaClient.isDev) return;

        Vec3 latestPosition = entity.position();
        // The interpolated position for this frame lies between the previous tick and the latest
        // tick.
        Vec3 currentPosition = entity.getPosition(partialTicks);

        // Shifting the tick-based bounding box by this offset makes the box follow the arrow as
        // drawn. For example, at partialTicks 0.5 moving from x 10 to 11, position() is 11 and
        // getPosition gives 10.5, so the box shifts by -0.5 on x.
        Vec3 offset = currentPosition.subtract(latestPosition);
        // The label uses the unshifted latest position, not the interpolated one.
        if (entity.getOwner() != null)
            Gizmos.billboardText("Owner: " + entity.getOwner().getName().getString(), entity.position().add(0, 1, 0), TextGizmo.Style.whiteAndCentered());
        else
            Gizmos.billboardText("Owner: None", entity.position().add(0, 1, 0), TextGizmo.Style.whiteAndCentered());
        if (entity.isInGround()) {
            // Holding the temporary-allow key switches blocked arrows to the outline-only style.
            if (BlockedItemsConfig.isBlocked(entity.getPickupItem()) && !SydaViaClient.getOptions().isTemporaryAllowPressed()) {
                // inflate adds 1 on each horizontal side and removes 0.1 at top and bottom. A box
                // 0.5 wide becomes 2.5 wide and 0.2 shorter.
                Gizmos.cuboid(entity.getBoundingBox().inflate(1, -0.1, 1).move(offset), GizmoStyle.strokeAndFill(Colors.WHITE, 1, 0x22FF5555));
            }
            else {
                Gizmos.cuboid(entity.getBoundingBox().inflate(1, -0.1, 1).move(offset), GizmoStyle.stroke(Colors.WHITE));
            }
        }
    }
}
