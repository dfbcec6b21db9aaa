package com.sydavia.mixin.inventory;

import com.sydavia.api.dropping.DroppingUtils;
import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Mixin to Hud to cancel rendering items in the hotbar. No need to get the inventory stacks as that is done in {@link AbstractContainerScreenMixin}
 *
 */

@Mixin(Hud.class)
public abstract class HudMixin {
	/**
	 * Stack for use between injections to make sure items that aren't blocked aren't cancelled
	 */
	@Unique
	public ItemStack stack;

	/**
	 * Read once when this mixin class is initialised.
	 */
	@Unique
	private static final KeyOptions options = SydaViaClient.getOptions();

	/**
	 * Method to get the stack in the current slot
	 * @param context Draw context
	 * @param x X pos of menu hotbar hud
	 * @param y Y pos of menu hotbar hud
	 * @param renderTickCounter Render tick counter to render items
	 * @param player player rendering in this
	 * @param slotStack Stack that is passed into this method
	 * @param seed RNG seed
	 */
	@Inject(method = "extractSlot", at = @At("HEAD"))
	public void getItem(GuiGraphicsExtractor context, int x, int y, DeltaTracker renderTickCounter, Player player, ItemStack slotStack, int seed, CallbackInfo info) {
		// Kept per Hud instance and read by the later hooks of the same extractSlot call.
		// Afterwards it still holds the last slot drawn.
		this.stack = slotStack;
	}

	/**
	 * Method to actually cancel the rendering of the item(s)
	 * @param args Args of methods
	 */
	@ModifyArgs(
		method = "extractSlot",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;item(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;III)V"
		)
	)
	public void cancelItem(Args args) {
		// Return if temporary allow is pressed
		if (options.isTemporaryAllowPressed()) {
			// Both checks return early, so their order here has no effect.
			return;
		}

		// Return if mod is toggled off
		if (!options.isToggled()) {
			return;
		}

		// Set stack to empty if it's blocked
		if (stack != null) {
			if (BlockedItemsConfig.isBlocked(stack))  {
				// In this item overload, argument 1 is the ItemStack and argument 0 is the
				// LivingEntity.
				args.set(1, ItemStack.EMPTY);
			}

			// Stacks in tempBlockedItems are hidden even when they are not in the blocked config.
			if (options.isPickupDisabled() && DroppingUtils.isTemporarilyBlocked(stack)) {
				args.set(1, ItemStack.EMPTY);
			}
		}
	}

	/**
	 * Cancels text from rendering
	 * @param info Callback info used to cancel rendering
	 * @param context Draw context
	 * @param x X pos of menu hotbar hud
	 * @param y Y pos of menu hotbar hud
	 * @param renderTickCounter Render tick counter to render items
	 * @param player player rendering in this
	 * @param stack Stack that is passed into this method
	 * @param seed RNG seed
	 */
	@Inject(
		method = "extractSlot",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;itemDecorations(Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;II)V"
		),
		cancellable = true
	)
	public void cancelItemText(GuiGraphicsExtractor context, int x, int y, DeltaTracker renderTickCounter, Player player, ItemStack stack, int seed, CallbackInfo info) {
		// Return if mod is toggled off
		if (!options.isToggled()) {
			return;
		}

		// Return if temporary allow is pressed. This is to make sure blocked items with temporary allow active will still
		// render as normal
		if (options.isTemporaryAllowPressed()) {
			return;
		}

		// This reads the field set at the head of extractSlot; the parameter named stack shadows
		// it.
		if (this.stack != null) {
			if (BlockedItemsConfig.isBlocked(this.stack)) {
				info.cancel();
			}

			// The same check as for the item, so the text goes only where the item is hidden.
			if (options.isPickupDisabled() && DroppingUtils.isTemporarilyBlocked(this.stack)) {
				info.cancel();
			}
		}
	}
}
