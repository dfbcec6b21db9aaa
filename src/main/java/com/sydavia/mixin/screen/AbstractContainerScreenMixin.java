package com.sydavia.mixin.screen;

import com.sydavia.api.dropping.DroppingUtils;
import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin {
    @Shadow
    public Slot hoveredSlot;
    /**
     * These statics are shared by every screen instance and hold the slot from the latest
     * extractSlot call. The injections below rely on getItem having run at HEAD of that same call.
     */
    @Unique private static ItemStack stack;
    @Unique private static Slot itemSlot;

    // These are used to check what screen is currently open
    @Unique private static boolean isCreativeInvScreen;
    @Unique private static boolean isContainerScreen;
    @Unique private static boolean isCraftingScreen;
    @Unique private static boolean isAnvilScreen;
    @Unique private static boolean isHopperScreen;

    // These are used to check what part of the screen is having items rendered
    @Unique private static boolean isHopperInventory;
    @Unique private static boolean isAnvilInventory;
    @Unique private static boolean isCreativeHotbar;
    @Unique private static boolean isContainerInventory;
    @Unique private static boolean isDefaultInventory;
    @Unique private static boolean isCraftingInventory;
    @Unique private static boolean isDefaultInventoryScreen;

    /**
     * Read once when the class loads; every injection here uses this one instance.
     */
    @Unique private static final KeyOptions options = SydaViaClient.getOptions();

    // Sets the ItemStack and Slot to their respective values
    @Inject(method = "extractSlot", at = @At("HEAD"))
    public void getItem(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY, CallbackInfo ci) {
        stack = slot.getItem();
        itemSlot = slot;
        // Must come after itemSlot is assigned, because setVariables reads itemSlot.index.
        setVariables();
    }

    // Handles rendering items
    // Replaces item with ItemStack.EMPTY if isBlocked() is true
    @ModifyArgs(method = "extractSlot", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;item(Lnet/minecraft/world/item/ItemStack;III)V"))
    private void setItemSlot(Args args) {
        // With the toggle off or the allow key held, the slot is drawn unchanged.
        if (!options.isToggled()) return;
        if (options.isTemporaryAllowPressed()) return;
        // Only argument 0 is swapped for EMPTY, so the slot draws blank at its usual position.
        // Several branches can match one slot, but all set the same value. The creative branches
        // need DroppingUtils.creativeTab to be set, which happens when the creative screen
        // initialises.
        if (BlockedItemsConfig.isBlocked(stack)) {
            // Creative inventory screen
            if (isCreativeInvScreen && DroppingUtils.creativeTab.getType() == CreativeModeTab.Type.INVENTORY) {
                // If it is in player inventory, hide
                if (isDefaultInventory) {
                    args.set(0, ItemStack.EMPTY);
                }
                // If it is not in player inventory and it is in the hotbar, hide
            } else if (isCreativeInvScreen && DroppingUtils.creativeTab.getType() != CreativeModeTab.Type.INVENTORY && isCreativeHotbar) {
                args.set(0, ItemStack.EMPTY);

                // If isCreativeHotbar is false, it is presumed to be the item selection screen
            }

            // Hopper screen
            if (isHopperScreen && isHopperInventory) {
                args.set(0, ItemStack.EMPTY);
            }

            // Crafting screen
            if (isCraftingScreen && isCraftingInventory) {
                args.set(0, ItemStack.EMPTY);
            }

            // Default inventory screen
            if (isDefaultInventoryScreen && isDefaultInventory) {
                args.set(0, ItemStack.EMPTY);
            }

            // Anvil screen
            if (isAnvilScreen && isAnvilInventory) {
                args.set(0, ItemStack.EMPTY);
            }

            // Chest screen
            if (isContainerScreen && isContainerInventory) {
                args.set(0, ItemStack.EMPTY);
            }
        }
    }

    // Cancels the rendering of custom item text on the item's slot
    @Inject(method = "extractSlot", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;itemDecorations(Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;IILjava/lang/String;)V"), cancellable = true)
    public void cancelItemText(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY, CallbackInfo ci) {
        // Uses the same checks as setItemSlot, so text is dropped on the same slots whose item is
        // blanked.
        if (!options.isToggled()) return;
        if (options.isTemporaryAllowPressed()) return;

        // Cancelling an injection inside a void method returns from extractSlot at this point, so
        // everything after the itemDecorations call in that method is skipped too.
        if (BlockedItemsConfig.isBlocked(stack)) {
            // Creative inventory screen
            if (isCreativeInvScreen && DroppingUtils.creativeTab.getType() == CreativeModeTab.Type.INVENTORY) {
                // If it is in player inventory, hide
                if (isDefaultInventory) {
                    ci.cancel();
                }
                // If it is not in player inventory and it is in the hotbar, hide
            } else if (isCreativeInvScreen && DroppingUtils.creativeTab.getType() != CreativeModeTab.Type.INVENTORY && isCreativeHotbar) {
                if (BlockedItemsConfig.isBlocked(stack)) {
                    ci.cancel();
                }
                // If isCreativeHotbar is false, it is presumed to be the item selection screen
            }

            // Inventory screen
            if (isDefaultInventoryScreen && isDefaultInventory) {
                ci.cancel();
            }

            // Crafting screen
            if (isCraftingScreen && isCraftingInventory) {
                ci.cancel();
            }

            // Hopper screen
            if (isHopperScreen && isHopperInventory) {
                ci.cancel();
            }

            // Anvil screen
            if (isAnvilScreen && isAnvilInventory) {
                ci.cancel();
            }

            // Chest screen
            if (isContainerScreen && isContainerInventory) {
                ci.cancel();
            }
        }
    }

    // Cancels the rendering of the tooltip being rendered when hovering over a blocked item
    // Also prevents a bug where tooltip appears even when item is hidden from being rendered
    @Inject(method = "extractTooltip", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/Slot;getItem()Lnet/minecraft/world/item/ItemStack;", shift = At.Shift.AFTER), cancellable = true)
    public void cancelTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CallbackInfo ci) {
        if (!options.isToggled()) return;
        // Runs just after the method's own Slot.getItem call. Cancelling returns from
        // extractTooltip, so no tooltip is drawn. The allow key is not checked here.
        ItemStack item = hoveredSlot.getItem();
        if (BlockedItemsConfig.isBlocked(item)) {
            ci.cancel();
        }
    }

    /**
     * Runs for every slot drawn and overwrites both groups of flags each time. Bounds are
     * inclusive and the ranges overlap: index 30 sets the hopper, anvil, default and crafting
     * flags at once, and the container flag follows the slot's own container, whatever the chest's
     * size. A range flag therefore only matters when paired with its screen flag.
     */
    @Unique
    private static void setVariables() {
        // Obtains currently opened screen
        Screen currentScreen = Minecraft.getInstance().gui.screen();

        // Checks what screen is currently opened
        isCreativeInvScreen = currentScreen instanceof CreativeModeInventoryScreen;
        isContainerScreen = currentScreen instanceof ContainerScreen;
        isCraftingScreen = currentScreen instanceof CraftingScreen;
        isAnvilScreen = currentScreen instanceof AnvilScreen;
        isHopperScreen = currentScreen instanceof HopperScreen;
        isDefaultInventoryScreen = currentScreen instanceof InventoryScreen;

        // Checks if the item is in a certain part of the inventory
        isHopperInventory = itemSlot.index >= 5 && itemSlot.index <= 40;
        isAnvilInventory = itemSlot.index >= 3 && itemSlot.index <= 38;
        isCreativeHotbar = itemSlot.index >= 45 && itemSlot.index <= 53;
        isContainerInventory = itemSlot.container instanceof Inventory;
        isDefaultInventory = itemSlot.index >= 9 && itemSlot.index <= 44;
        isCraftingInventory = itemSlot.index >= 10 && itemSlot.index <= 45;
    }

    // Sets the stored item coordinates to the player's position
    // Used to set the coordinates of an item dropped from item slot
    @Inject(method = "init", at = @At("HEAD"))
    private void setPos(CallbackInfo ci) {
        // Runs at HEAD of init, so the stored coordinates are refreshed each time a container
        // screen is initialised.
        LocalPlayer player = Minecraft.getInstance().player;
        ItemUtil.setItemXPos(player.getX());
        ItemUtil.setItemYPos(player.getY());
        ItemUtil.setItemZPos(player.getZ());
    }
}
