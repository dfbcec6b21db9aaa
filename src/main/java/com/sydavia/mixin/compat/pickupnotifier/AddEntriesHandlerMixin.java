/*
 * Cancels the pickup-notifier handler's addItemEntry for blocked stacks while the toggle is on,
 * the same rule the other pickup-notification hook applies. @Debug(export = true) makes Mixin
 * write out the transformed class.
 */
package com.sydavia.mixin.compat.pickupnotifier;

import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;

import fuzs.pickupnotifier.common.client.handler.AddEntriesHandler;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Debug;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Debug(export = true)
@Mixin(AddEntriesHandler.class)
public class AddEntriesHandlerMixin {

    @Unique
    private static final KeyOptions options = SydaViaClient.getOptions();

    @Inject(method = "addItemEntry(Lnet/minecraft/world/item/ItemStack;I)V", at = @At("HEAD"), cancellable = true)
    private static void cancelNotification(ItemStack itemStack, int amount, CallbackInfo ci) {
        // Only the stack is checked. The amount argument plays no part in the decision.
        if (!options.isToggled()) return;
        if (BlockedItemsConfig.isBlocked(itemStack)) ci.cancel();
    }
}
