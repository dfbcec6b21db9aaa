/*
 * Cancels Player.touch for blocked item entities, so colliding with them does nothing, but only in
 * SERVER_SIDE pickup mode, while the temporary-allow key is not held and blocking is toggled on.
 * Each failing condition returns early without cancelling, which leaves vanilla touch behaviour
 * intact. The class is marked client-only through the Fabric environment annotation.
 */
package com.sydavia.mixin;

import com.sydavia.api.enums.PickupMode;
import com.sydavia.client.config.BlockedItemsConfig;
import com.sydavia.client.util.KeyMappingUtils;
import com.sydavia.client.util.LoggingUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(Player.class)
public abstract class PlayerEntityMixin {

    @Inject(method = "touch", at = @At("HEAD"), cancellable = true)
    private void onCollideWithEntity(Entity entity, CallbackInfo ci) {
        // Only run in server-side mode
        if (BlockedItemsConfig.getPickupMode() != PickupMode.SERVER_SIDE) {
            return;
        }

        // Temporary allow keybind overrides blocking
        if (KeyMappingUtils.isTemporaryAllowPressed()) {
            return;
        }

        // Check if pickup blocking is active
        if (!KeyMappingUtils.isToggled()) {
            return;
        }

        // Entities other than ItemEntity are never cancelled.
        if (entity instanceof ItemEntity itemEntity) {
            ItemStack stack = itemEntity.getItem();
            if (BlockedItemsConfig.isBlocked(stack)) {
                LoggingUtils.SERVER_LOGGER.info("Blocking pickup of: {} (server-side mode)", stack.getItem());
                // Cancelling at HEAD skips the whole body of touch for this entity, including the
                // vanilla handling of the item.
                ci.cancel();
            }
        }
    }
}
