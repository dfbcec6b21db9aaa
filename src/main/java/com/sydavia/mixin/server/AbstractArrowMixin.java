/*
 * Stops arrows whose pickup item is blocked from being picked up, unless client mode is on, the
 * temporary-allow key is held, or blocking is toggled off. The touched stack, and for blocked
 * items the player's position, go into ItemUtil's shared static fields.
 */
package com.sydavia.mixin.server;

import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public abstract class AbstractArrowMixin
{
    @Shadow public abstract ItemStack getPickupItem();

    /**
     * Injected at HEAD, so cancelling skips the whole original touch handling.
     */
    @Inject(method = "playerTouch", at = @At("HEAD"), cancellable = true)
    public void setPositions(Player player, CallbackInfo ci)
    {
        KeyOptions options = SydaViaClient.getOptions();
        ItemStack stack = this.getPickupItem();
        // Overwritten on every touch, blocked or not.
        ItemUtil.itemStack = stack;

        if (BlockedItemsConfig.isBlocked(stack))
        {
            if (!SydaViaClient.isUsingClientMode() && (!options.isTemporaryAllowPressed() && options.isToggled()))
            { ci.cancel(); }

            // Recorded for blocked items even when the touch was not cancelled.
            ItemUtil.setPos(player.position());
        }
    }
}
