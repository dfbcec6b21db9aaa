/*
 * Stops the player from touching dropped items whose stack the blocked-items config lists, and
 * records the touched item's state in static fields of ItemUtil. The hook runs first in
 * Player.touch for every touched entity, and only item entities are handled. The stack is stored
 * for every touched item, blocked or not, while position, bob offset, health, rotation and age are
 * copied only for blocked stacks. Cancelling depends on the client-mode flag and on the key
 * options read once at class load.
 */
package com.sydavia.mixin.server;

import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.api.logging.Loggers;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerMixin {

    /**
     * Read once when the mixin class initializes and shared by every player instance.
     */
    @Unique
    private static final KeyOptions options = SydaViaClient.getOptions();

    /**
     * Injecting at HEAD with cancellable set means cancel() skips the whole body of touch.
     */
    @Inject(method = "touch", at = @At("HEAD"), cancellable = true)
    private void onCollideWithEntity(Entity entity, CallbackInfo ci) {
        if (entity instanceof ItemEntity itemEntity) {
            ItemStack stack = itemEntity.getItem();
            // Set before the blocked check, so it always holds the last item touched, even an
            // allowed one.
            ItemUtil.itemStack = stack;
            if (BlockedItemsConfig.isBlocked(stack)) {
                // Remember the touched item's state for later use
                ItemUtil.setItemXPos(itemEntity.getX());
                ItemUtil.setItemYPos(itemEntity.getY());
                ItemUtil.setItemZPos(itemEntity.getZ());
                ItemUtil.setBobOffset(itemEntity.bobOffs);
                ItemUtil.setHealth(itemEntity.health);
                ItemUtil.setYRot(itemEntity.getYRot());
                ItemUtil.setAge(itemEntity.getAge());
                ItemUtil.setVisualRotation(itemEntity.getVisualRotationYInDegrees());

                if (SydaViaClient.isDev) {
                    Loggers.CLIENT_LOGGER.info("Item X = {}", ItemUtil.itemXPos());
                    Loggers.CLIENT_LOGGER.info("Item Y = {}", ItemUtil.itemYPos());
                    Loggers.CLIENT_LOGGER.info("Item Z = {}", ItemUtil.itemZPos());
                }

                // Only this path cancels. In client mode, with the toggle off or with the
                // temporary-allow key held, the position and state above are still recorded, but
                // the touch proceeds normally.
                if (!SydaViaClient.isUsingClientMode() && !options.isTemporaryAllowPressed() && options.isToggled()) {
                    Loggers.SERVER_LOGGER.info("Blocking pickup of: {} (server-side mode)", stack.getItem());
                    ci.cancel();
                }
            }
        }
    }
}
