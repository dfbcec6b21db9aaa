/*
 * With dev flags on, hides blocked items in the survival inventory and in the creative inventory
 * tab by swapping the stack passed to the item-drawing call inside extractSlot for an empty air
 * stack. The HEAD injection saves the slot's stack in a static field, and the ModifyArgs hook
 * later in the same extractSlot call reads it back, so the pair depends on that order for each
 * slot. Other container screens draw normally. Only what is drawn changes; the slot's contents
 * stay as they are.
 */
package com.sydavia.mixin;

import com.sydavia.client.config.BlockedItemsConfig;
import com.sydavia.client.util.DroppingUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(AbstractContainerScreen.class)
public class AbstractContainerScreenMixin {
    /**
     * Static, so it is shared by every container screen. It holds the stack of the slot currently
     * being drawn and stays null until getItem has run once with dev flags on.
     */
    @Unique private static ItemStack stack;

    @ModifyArgs(method = "extractSlot", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;item(Lnet/minecraft/world/item/ItemStack;III)V"))
    private void cancelItem(Args args) {
        if (!BlockedItemsConfig.devFlagsEnabled()) return;
        // The open screen is read from the client, so the type checks below apply to whatever
        // screen is currently displayed.
        Screen currentScreen = Minecraft.getInstance().gui.screen();
        boolean isInventoryScreen = currentScreen instanceof InventoryScreen;
        boolean isCreativeInvScreen = currentScreen instanceof CreativeModeInventoryScreen;

        boolean pass = true;
        // On the creative screen, only the inventory-type tab qualifies. This reads
        // DroppingUtils.creativeTab, so that tab must already be set whenever a creative screen is
        // open.
        if (isCreativeInvScreen && DroppingUtils.creativeTab.getType() != CreativeModeTab.Type.INVENTORY) {
            pass = false;
        }

        // Example: on a creative tab other than the inventory tab, pass is false, so blocked items
        // still show.
        if (pass && (isInventoryScreen || isCreativeInvScreen) && stack != null && BlockedItemsConfig.isBlocked(stack)) {
            // Index 0 of item(ItemStack, int, int, int) is the stack; the empty air stack makes
            // the slot render no item.
            args.set(0, Items.AIR.getDefaultInstance());
        }
    }

    @Inject(method = "extractSlot", at = @At("HEAD"))
    public void getItem(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY, CallbackInfo ci) {
        if (!BlockedItemsConfig.devFlagsEnabled()) return;
        // Overwritten for each slot at the start of extractSlot, so cancelItem sees the stack of
        // the same slot.
        stack = slot.getItem();
    }
}
