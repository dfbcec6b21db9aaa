/*
 * Cancels the pickup-notifications library's ItemPickup.emit for any stack the blocked-items
 * config reports as blocked. This happens only while the client's KeyOptions toggle is on;
 * otherwise emit runs unchanged.
 */
package com.sydavia.mixin.compat.pickupnotifications;

import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;

import me.roundaround.pickupnotifications.event.ItemPickup;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemPickup.class)
public interface ItemPickupMixin {

    @Inject(method = "emit", at = @At("HEAD"), cancellable = true)
    private static void cancelEmit(ItemStack stack, CallbackInfo ci) {
        KeyOptions options = SydaViaClient.getOptions();
        // The options are fetched on every call, so a toggle change applies from the next pickup.
        if (!options.isToggled()) return;
		if (BlockedItemsConfig.isBlocked(stack)) ci.cancel();
    }
}
