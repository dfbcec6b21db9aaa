/*
 * Cancels local sounds in the client level while the mod's toggle is on. Before playLocalSound
 * runs, it checks the item stack last recorded in ItemUtil and cancels the call, so the sound
 * never plays.
 */
package com.sydavia.mixin;

import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.api.logging.Loggers;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLevel.class)
public abstract class ClientLevelMixin {
    /**
     * Read once when the mixin class is initialised, so every call shares the options object
     * returned at that time.
     */
    @Unique private static final KeyOptions options = SydaViaClient.getOptions();
    
    @Inject(
        method = "playLocalSound(DDDLnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FFZ)V",
        at = @At(value = "HEAD"),
        cancellable = true
    )
    public void cancelPickupSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay, CallbackInfo ci){
        // With the toggle off, every sound plays unchanged.
        if(!options.isToggled()) return;

        if(ItemUtil.itemStack != null) {
            // For a blocked item, only the item pickup sound is dropped.
            if(BlockedItemsConfig.isBlocked(ItemUtil.itemStack) && sound == SoundEvents.ITEM_PICKUP) {
                Loggers.CLIENT_LOGGER.info("Cancelling sound from blocked item, item = {}", ItemUtil.itemStack.getItem());
                ci.cancel();
            }
            // This check ignores which sound it is: any local sound is cancelled while pickup is
            // disabled and the recorded stack came from the ground.
            if(options.isPickupDisabled() && ItemUtil.isItemFromGround) {
                Loggers.CLIENT_LOGGER.info("Cancelling sound from blocked item, item = {}", ItemUtil.itemStack.getItem());
                ci.cancel();
            }
        }
    }

}
