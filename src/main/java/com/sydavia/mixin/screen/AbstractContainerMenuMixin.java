package com.sydavia.mixin.screen;

import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.logging.Loggers;
import com.sydavia.client.config.BlockedItemsConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Client-side hooks into doClick. They record the carried stack, a menu flag and the player
 * position in ItemUtil statics, which persist after the click.
 */
@Mixin(AbstractContainerMenu.class)
public abstract class AbstractContainerMenuMixin {
    @Shadow
    public abstract ItemStack getCarried();

    /**
     * This mixin changes the second parameter value of the {@link net.minecraft.world.entity.player.Player#drop(ItemStack, boolean) drop} method.
     * @param args The arguments passed into the method call
     */
    @ModifyArgs(method = "doClick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;drop(Lnet/minecraft/world/item/ItemStack;Z)Lnet/minecraft/world/entity/item/ItemEntity;", ordinal = 0))
    private void setBoolean(Args args) {
        // Stores the carried stack as droppedStack if it is blocked
        // Only a blocked carried stack overwrites droppedStack. An unblocked one leaves any
        // earlier value in place, so the check below can still see a stack stored on a previous
        // click.
        if (BlockedItemsConfig.isBlocked(getCarried())) {
            ItemUtil.droppedStack = getCarried();
        }
        // Only the first drop call in doClick (ordinal 0) is changed. The null check covers
        // droppedStack before any blocked stack has been stored.
        if (ItemUtil.droppedStack != null && BlockedItemsConfig.isBlocked(ItemUtil.droppedStack)) {
            // Log arguments of method call
            Loggers.CLIENT_LOGGER.info("Mixin active, args are {}, {}", args.get(0), args.get(1));

            // Set second argument of drop(arg1, arg2) to false
            args.set(1, false);
            // Log arguments of method call again after setting
            Loggers.CLIENT_LOGGER.info("After setting, args are {}, {}", args.get(0),args.get(1));

            if ((boolean) args.get(1)) {
                Loggers.CLIENT_LOGGER.warn("Arg 1 is set to true, shouldn't be an issue but might cause problems regarding swinging");
            }
        }
    }

    // Gets index of slot being clicked
    @Inject(method = "doClick", at = @At("HEAD"))
    public void getIndex(int index, int button, ContainerInput containerInput, Player player, CallbackInfo ci) {

        // Set at HEAD, before any drop call in doClick runs, so code reached during this click
        // sees it as true. Nothing here resets it.
        ItemUtil.isItemFromMenu = true;

        LocalPlayer localPlayer = Minecraft.getInstance().player;
        // Position is stored only for a blocked carried stack not flagged as coming from the
        // ground. The player is null outside a world.
        if (BlockedItemsConfig.isBlocked(getCarried()) && !ItemUtil.isItemFromGround && localPlayer != null) {
            ItemUtil.setItemXPos(localPlayer.getX());
            ItemUtil.setItemYPos(localPlayer.getY());
            ItemUtil.setItemZPos(localPlayer.getZ());
        }

        // Logged on every click at info level.
        Loggers.CLIENT_LOGGER.info("Index of slot is: {}", index);
    }
}
