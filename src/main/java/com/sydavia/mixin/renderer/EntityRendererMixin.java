/*
 * Hides item entities whose stack is blocked by making the renderer's visibility check answer
 * false before its own logic runs.
 */
package com.sydavia.mixin.renderer;

import com.sydavia.api.item.ItemUtil;
import com.sydavia.client.config.BlockedItemsConfig;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRenderer.class)
public class EntityRendererMixin {
    /**
     * Injected at the head of shouldRender; setting a return value cancels the original method,
     * while returning without one leaves the normal visibility check in charge.
     */
    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    public void cancelRender(Entity entity, Frustum culler, double camX, double camY, double camZ, CallbackInfoReturnable<Boolean> cir) {
        // Any other entity type renders as usual.
        if (entity instanceof ItemEntity itemEntity) {
            ItemStack item = itemEntity.getItem();
            // Only airborne blocked items are hidden, and only while ItemUtil.isItemDropped
            // is set; once an item lands it renders again.
            if (BlockedItemsConfig.isBlocked(item) && !itemEntity.onGround() && ItemUtil.isItemDropped)
                cir.setReturnValue(false);
        }
    }
}
