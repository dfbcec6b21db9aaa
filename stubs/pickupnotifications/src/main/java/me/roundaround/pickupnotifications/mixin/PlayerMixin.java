/* Stand-in for the Pickup Notifications mod (not the real mod): written from this project's callers. */
package me.roundaround.pickupnotifications.mixin;

import me.roundaround.pickupnotifications.event.ItemPickup;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Every item the player takes is announced. */
@Mixin(Player.class)
public abstract class PlayerMixin {
    @Inject(method = "take", at = @At("HEAD"))
    private void announce(Entity entity, int amount, CallbackInfo ci) {
        if (entity instanceof ItemEntity item) ItemPickup.emit(item.getItem());
    }
}
