/*
 * After the client handles a pick-block or pick-entity action, these hooks store the local
 * player's current coordinates as the item position in ItemUtil and clear
 * ItemUtil.isItemFromGround. The two hooks do identical work and differ only in which vanilla
 * method they follow.
 */
package com.sydavia.mixin;

import com.sydavia.api.item.ItemUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MultiPlayerGameMode.class)
public abstract class MultiPlayerGameModeMixin {

    @Inject(method = "handlePickItemFromBlock", at = @At("TAIL"))
    private static void pickBlockCheck(BlockPos blockPos, boolean includeData, CallbackInfo ci) {
        // The target methods are static, so the player comes from the client singleton. getX on a
        // null player would throw, so these hooks only work while a player exists.
        LocalPlayer player = Minecraft.getInstance().player;
        ItemUtil.setItemXPos(player.getX());
        ItemUtil.setItemYPos(player.getY());
        ItemUtil.setItemZPos(player.getZ());
        // Cleared after the coordinates are set, so ItemUtil ends with both the position and the
        // not-from-ground state of this pick.
        ItemUtil.isItemFromGround = false;
    }

    @Inject(method = "handlePickItemFromEntity", at = @At("TAIL"))
    private static void pickEntityCheck(Entity entity, boolean includeData, CallbackInfo ci) {
        LocalPlayer player = Minecraft.getInstance().player;
        ItemUtil.setItemXPos(player.getX());
        ItemUtil.setItemYPos(player.getY());
        ItemUtil.setItemZPos(player.getZ());
        ItemUtil.isItemFromGround = false;
    }
}
