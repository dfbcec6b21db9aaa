/*
 * Applies the same hiding technique to the slots drawn by Gui when dev flags are on. The HEAD
 * injection on extractSlot stores the incoming stack on the instance. The ModifyArgs hook then
 * replaces the stack argument of the entity-aware item draw call with an empty air stack when that
 * stack is blocked. Only the drawn icon changes; the stack itself is not altered.
 */
package com.sydavia.mixin;

import com.sydavia.client.config.BlockedItemsConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(Gui.class)
public class GuiMixin {
    /**
     * An instance field rather than a static one; it is refreshed at the start of every
     * extractSlot call before the draw call reads it.
     */
    @Unique public ItemStack stack;

    @ModifyArgs(method = "extractSlot", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;item(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;III)V"))
    public void cancelItem(Args args) {
        if (!BlockedItemsConfig.devFlagsEnabled()) return;
        if (stack != null && BlockedItemsConfig.isBlocked(stack)) {
            // The stack is at index 1 here because index 0 is the LivingEntity parameter of this
            // item overload.
            args.set(1, Items.AIR.getDefaultInstance());
        }
    }

    @Inject(method = "extractSlot", at = @At("HEAD"))
    public void getItem(GuiGraphicsExtractor graphics, int x, int y, DeltaTracker deltaTracker, Player player, ItemStack itemStack, int seed, CallbackInfo ci) {
        if (!BlockedItemsConfig.devFlagsEnabled()) return;
        // Stores the method's own stack parameter, so the draw call later in the same invocation
        // checks exactly that stack.
        stack = itemStack;
    }
}
