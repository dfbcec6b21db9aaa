/*
 * Hides blocked items on the hotbar by wrapping the two draw calls in Hud's extractSlot and
 * passing ItemStack.EMPTY in place of a blocked stack. Each branch of both wrappers calls the
 * original operation exactly once, so the slot is still drawn and only the stack changes. Hiding
 * applies only while the toggle is on and the temporary-allow key is not held.
 */
package com.sydavia.mixin.screen;

import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Hud.class)
public abstract class HudMixin {
    /**
     * Read once when the class loads and shared by both wrappers, which query its current toggle
     * and key state on every call.
     */
    @Unique private static final KeyOptions options = SydaViaClient.getOptions();

    // Hides item rendered on the hotbar if blocked
    @WrapOperation(method = "extractSlot", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;item(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;III)V"))
    public void cancelItem(GuiGraphicsExtractor instance, LivingEntity owner, ItemStack itemStack, int x, int y, int seed, Operation<Void> original) {
        // If allow is pressed, call original method
        if (options.isTemporaryAllowPressed()) {
            original.call(instance, owner, itemStack, x, y, seed);
            // Call original method if toggled is false
        } else if (!options.isToggled()) {
            original.call(instance, owner, itemStack, x, y, seed);
            // If item is blocked, replace itemStack with empty itemStack
        } else if (BlockedItemsConfig.isBlocked(itemStack)) {
            // The call still happens with the same owner, x, y and seed, so only the item picture
            // drops out of the hotbar slot.
            original.call(instance, owner, ItemStack.EMPTY, x, y, seed);
        } else {
            original.call(instance, owner, itemStack, x, y, seed);
        }
    }

    // Cancels rendering custom item text when blocked
    @WrapOperation(method = "extractSlot", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;itemDecorations(Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;II)V"))
    public void cancelItemText(GuiGraphicsExtractor instance, Font font, ItemStack itemStack, int x, int y, Operation<Void> original) {
        if (!options.isToggled()) {
            original.call(instance, font, itemStack, x, y);
            return;
        }
        // These two pass-through checks run in the opposite order from cancelItem; both call the
        // original unchanged, so the order does not affect the result.
        if (options.isTemporaryAllowPressed()) {
            original.call(instance, font, itemStack, x, y);
            return;
        }

        if (BlockedItemsConfig.isBlocked(itemStack)) {
            original.call(instance, font, ItemStack.EMPTY, x, y);
            return;
        }
        original.call(instance, font, itemStack, x, y);
    }
}
