/* Stand-in for the Pickup Notifier mod (not the real mod): written from this project's callers. */
package fuzs.pickupnotifier.mixin;

import fuzs.pickupnotifier.common.client.handler.AddEntriesHandler;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Every item the player takes becomes an entry. */
@Mixin(Player.class)
public abstract class PlayerMixin {
    @Inject(method = "take", at = @At("HEAD"))
    private void addEntry(Entity entity, int amount, CallbackInfo ci) {
        if (entity instanceof ItemEntity item) AddEntriesHandler.addItemEntry(item.getItem(), amount);
    }
}
