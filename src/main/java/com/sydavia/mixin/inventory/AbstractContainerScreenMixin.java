package com.sydavia.mixin.inventory;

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

/**
 * Mixin to AbstractContainerScreen to cancel rendering blocked items
 *
 */

@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin {
	/**
	 * Slot var for currently hovered slot. Used for tooltip stuff
	 */
	@Shadow
	public Slot hoveredSlot;

	// ----------------------------- Static Fields ----------------------------- //

	/**
	 * Variables to be set to constants for use during injection calls
	 */
	@Unique
	private static ItemStack stack;
	/**
	 * These statics are shared by all screens. They are rewritten for each slot at the head of
	 * extractSlot and are only meaningful for the slot currently being drawn.
	 */
	@Unique
	private static Slot itemSlot;
	@Unique
	private static boolean isCreativeInvScreen;
	@Unique
	private static boolean isContainerScreen;
	@Unique
	private static boolean isCraftingScreen;
	@Unique
	private static boolean isAnvilScreen;
	@Unique
	private static boolean isHopperScreen;
	@Unique
	private static boolean isHopperInventory;
	@Unique
	private static boolean isAnvilInventory;
	@Unique
	private static boolean isCreativeHotbar;
	@Unique
	private static boolean isContainerInventory;
	@Unique
	private static boolean isDefaultInventory;
	@Unique
	private static boolean isCraftingInventory;
	@Unique
	private static boolean isDefaultInventoryScreen;

	/**
	 * Keybinding options
	 */
	@Unique
	private static final KeyOptions options = SydaViaClient.getOptions();


	// ----------------------------- Items ----------------------------- //

	/**
	 * Used to get the current item in the inventory slot. Called before each
	 * other injection
	 *
	 * @param graphics Graphics extractor used to draw the slot
	 * @param slot     Inventory slot to set to cancel rendering
	 * @param mouseX   Mouse x position on the screen
	 * @param mouseY   Mouse y position on the screen
	 * @param info     Callback info
	 */
	@Inject(method = "extractSlot", at = @At("HEAD"))
	public void getItem(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY, CallbackInfo info) {
		// Set the stack
		stack = slot.getItem();

		// Also set its slot (which is the slot var)
		itemSlot = slot;

		// Set variables related to screens
		setVariables();
	}

	/**
	 * Used to set the item slot of a blocked item to air to make it invisible.
	 * Needs a special case for the Creative Inventory Screen, which depends on
	 * the selected tab
	 *
	 * @param args Arguments of {@link GuiGraphicsExtractor#item}
	 */
	@ModifyArgs(
		method = "extractSlot",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;item(Lnet/minecraft/world/item/ItemStack;III)V"
		)
	)
	private void setItemSlot(Args args) {
		// Return if mod is toggled off
		if (!options.isToggled()) {
			return;
		}

		// Return if temporary allow is pressed. This is to make sure blocked items with temporary allow active will still
		// render as normal
		if (options.isTemporaryAllowPressed()) {
			return;
		}

		// stack was set by getItem at the head of this same extractSlot call.
		if (BlockedItemsConfig.isBlocked(stack)) {

			// Special case: in the inventory tab the default inventory slots are hidden, in other tabs only the hotbar
			if (isCreativeInvScreen && DroppingUtils.creativeTab.getType() == CreativeModeTab.Type.INVENTORY) {
				// creativeTab is maintained by CreativeModeInventoryScreenMixin and reset to the
				// default tab each time that screen's init runs.
				if (isDefaultInventory) {
					// Only the drawn stack is replaced. The real item stays in the slot, so just
					// the icon disappears.
					args.set(0, ItemStack.EMPTY);
				}
			} else if (isCreativeInvScreen && DroppingUtils.creativeTab.getType() != CreativeModeTab.Type.INVENTORY && isCreativeHotbar) {
				args.set(0, ItemStack.EMPTY);
			}

			// If you're in HopperScreen and HopperInventory
			if (isHopperScreen && isHopperInventory) {
				// Several of these checks can match the same slot; each sets EMPTY, so overlapping
				// matches give the same result.
				args.set(0, ItemStack.EMPTY);
			}

			// If CraftingScreen and CraftingInventory
			if (isCraftingScreen && isCraftingInventory) {
				args.set(0, ItemStack.EMPTY);
			}

			// If InventoryScreen and DefaultInventory
			if (isDefaultInventoryScreen && isDefaultInventory) {
				args.set(0, ItemStack.EMPTY);
			}

			// If AnvilScreen and AnvilInventory
			if (isAnvilScreen && isAnvilInventory) {
				args.set(0, ItemStack.EMPTY);
			}

			// If ContainerScreen and ContainerInventory
			if (isContainerScreen && isContainerInventory) {
				args.set(0, ItemStack.EMPTY);
			}
		}
	}

	/**
	 * Used to cancel drawing the amount text
	 *
	 * @param graphics Graphics extractor used to draw the slot
	 * @param slot     Inventory slot being drawn
	 * @param mouseX   Mouse x position on the screen
	 * @param mouseY   Mouse y position on the screen
	 * @param ci       Callback info used to cancel drawing
	 */
	@Inject(method = "extractSlot", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;itemDecorations(Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;IILjava/lang/String;)V"), cancellable = true)
	public void cancelItemText(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY, CallbackInfo ci) {
		// Return if mod is toggled off
		if (!options.isToggled()) {
			return;
		}

		// Return if temporary allow is pressed. This is to make sure blocked items with temporary allow active will still
		// render as normal
		if (options.isTemporaryAllowPressed()) {
			return;
		}

		// These are the same slot conditions as in setItemSlot, so the count text disappears
		// together with the icon.
		if (BlockedItemsConfig.isBlocked(stack)) {
			// Special case: in the inventory tab the default inventory slots are hidden, in other tabs only the hotbar
			if (isCreativeInvScreen && DroppingUtils.creativeTab.getType() == CreativeModeTab.Type.INVENTORY) {
				if (isDefaultInventory) {
					ci.cancel();
				}
			} else if (isCreativeInvScreen && DroppingUtils.creativeTab.getType() != CreativeModeTab.Type.INVENTORY && isCreativeHotbar) {
				if (BlockedItemsConfig.isBlocked(stack)) {
					ci.cancel();
				}
			}

			// InventoryScreen checks
			if (isDefaultInventoryScreen && isDefaultInventory) {
				ci.cancel();
			}

			// If CraftingScreen
			if (isCraftingScreen && isCraftingInventory) {
				ci.cancel();
			}

			// If HopperScreen
			if (isHopperScreen && isHopperInventory) {
				ci.cancel();
			}

			// If AnvilScreen
			if (isAnvilScreen && isAnvilInventory) {
				ci.cancel();
			}

			// If ContainerScreen
			if (isContainerScreen && isContainerInventory) {
				ci.cancel();
			}
		}
	}

	// Cancels rendering the tooltip
	@Inject(method = "extractTooltip", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/Slot;getItem()Lnet/minecraft/world/item/ItemStack;", shift = At.Shift.AFTER), cancellable = true)
	public void cancelTooltip(GuiGraphicsExtractor graphics, int x, int y, CallbackInfo info) {
		// Return if mod is toggled off
		if (!options.isToggled()) {
			// Unlike the slot hooks, this one ignores temporary allow, so tooltips of blocked
			// items stay hidden while it is held.
			return;
		}

		// Set the stack and check if it is blocked
		ItemStack stack = this.hoveredSlot.getItem();
		// This applies to any hovered slot in any container screen, not only to the slot ranges
		// used for hiding icons.
		if (BlockedItemsConfig.isBlocked(stack)) {
			info.cancel();
		}
	}

	// ----------------------------- Methods ----------------------------- //

	/**
	 * Helper method to set variables to constants for use during injection calls
	 */
	@Unique
	private static void setVariables() {
		// Current screen type
		Screen currentScreen = Minecraft.getInstance().gui.screen();
		// instanceof is false for null, so with no screen open every screen flag below is false.
		isCreativeInvScreen = currentScreen instanceof CreativeModeInventoryScreen;
		isContainerScreen = currentScreen instanceof ContainerScreen;
		isCraftingScreen = currentScreen instanceof CraftingScreen;
		isAnvilScreen = currentScreen instanceof AnvilScreen;
		isHopperScreen = currentScreen instanceof HopperScreen;
		// Each range below spans 36 slots, the 27 main plus 9 hotbar slots. For example, hopper 5
		// + 36 - 1 = 40. Containers of any size go by the slot's own container. itemSlot must
		// already be set, which getItem does before calling this method.
		isDefaultInventoryScreen = currentScreen instanceof InventoryScreen;

		// Slot index ranges of the player inventory in each screen

		// Hopper
		isHopperInventory = itemSlot.index >= 5 && itemSlot.index <= 40;

		// Anvil
		isAnvilInventory = itemSlot.index >= 3 && itemSlot.index <= 38;

		// Creative Hotbar
		isCreativeHotbar = itemSlot.index >= 45 && itemSlot.index <= 53;

		// Containers (chests, barrels, etc.)
		isContainerInventory = itemSlot.container instanceof Inventory;

		// Default inventory while in any inventory
		isDefaultInventory = itemSlot.index >= 9 && itemSlot.index <= 44;

		// CraftingScreen
		isCraftingInventory = itemSlot.index >= 10 && itemSlot.index <= 45;
	}

	/**
	 * init runs each time a container screen opens, so the item position is reset to the player's
	 * position at that point.
	 */
	@Inject(method = "init", at = @At("HEAD"))
	private void setPos(CallbackInfo info) {
		LocalPlayer player = Minecraft.getInstance().player;

		// Set item pos
		ItemUtil.setItemXPos(player.getX());
		ItemUtil.setItemYPos(player.getY());
		ItemUtil.setItemZPos(player.getZ());
	}
}
