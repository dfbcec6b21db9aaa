package com.sydavia.mixin.inventory;

import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.api.logging.Loggers;
import com.sydavia.client.SydaViaClient;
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
 * Mixin to AbstractContainerMenu to allow slot indexes to be received and
 * to change how blocked items are thrown out when containers are open
 *
 */
@Mixin(AbstractContainerMenu.class)
public abstract class AbstractContainerMenuMixin {
	/**
	 * Shadowed getCarried method from AbstractContainerMenu
	 */
	@Shadow
	public abstract ItemStack getCarried();

	/**
	 * Used to set if you can throw a blocked item or not
	 *
	 * @param args Arguments of {@link Player#drop(ItemStack, boolean)}
	 */
	@ModifyArgs(
		method = "doClick",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/world/entity/player/Player;drop(Lnet/minecraft/world/item/ItemStack;Z)Lnet/minecraft/world/entity/item/ItemEntity;",
			ordinal = 0
		)
	)
	private void setBoolean(Args args) {
		// Only the first Player.drop call inside doClick is targeted (ordinal 0).
		KeyOptions options = SydaViaClient.getOptions();
		if (BlockedItemsConfig.isBlocked(this.getCarried())) {
			// This is kept for LocalPlayerMixin, which cancels the swing that follows the drop and
			// then clears this field.
			ItemUtil.droppedStack = this.getCarried();
		}

		// droppedStack can still hold a stack from an earlier click when the carried one isn't
		// blocked, so the checks below use that stored value.
		if (ItemUtil.droppedStack != null) {
			if (BlockedItemsConfig.isBlocked(ItemUtil.droppedStack)) {
				Loggers.CLIENT_LOGGER.info("Mixin active, args are {}, {}", args.get(0), args.get(1));
				// Argument 1 is the boolean parameter of Player.drop. Argument 0, the stack, is
				// left untouched.
				args.set(1, false);
				Loggers.CLIENT_LOGGER.info("After setting, args are {}, {}", args.get(0), args.get(1));

				// The value was set just above, so this warning fires only if that set did not
				// take effect.
				if ((Boolean) args.get(1)) {
					Loggers.CLIENT_LOGGER.warn("Arg 1 is set to true, shouldn't be an issue but might cause problems regarding swinging");
				}
			}

			// This also applies to items picked up from the ground that are not in the blocked
			// config.
			if (options.isPickupDisabled() && ItemUtil.isItemFromGround) {
				Loggers.CLIENT_LOGGER.info("Mixin active, args are {}, {}", args.get(0), args.get(1));
				args.set(1, false);
				Loggers.CLIENT_LOGGER.info("After setting, args are {}, {}", args.get(0), args.get(1));

				if ((Boolean) args.get(1)) {
					Loggers.CLIENT_LOGGER.warn("Arg 1 is set to true, shouldn't be an issue but might cause problems regarding swinging");
				}
			}
		}
	}

	/**
	 * Used to get the index of the slot of an item that's in a container
	 *
	 * @param slotIndex   ID of clicked slot
	 * @param buttonNum   Mouse button that was pressed
	 * @param containerInput Type of click
	 * @param player      Player that clicked
	 * @param info        Callback info
	 */
	@Inject(method = "doClick", at = @At("HEAD"))
	public void getIndex(int slotIndex, int buttonNum, ContainerInput containerInput, Player player, CallbackInfo info) {
		// Set if an item is from the menu. This will distinguish if a ground item is also being rendered, or if it's only from a container
		ItemUtil.isItemFromMenu = true;

		// This is null before a world is joined, which is why the check below tests for it.
		LocalPlayer localPlayer = Minecraft.getInstance().player;

		// Get player pos and set item pos to this player pos
		if (BlockedItemsConfig.isBlocked(this.getCarried()) && !ItemUtil.isItemFromGround && localPlayer != null) {
			// The item position follows the player here. Items from the ground are skipped so
			// their recorded position is kept.
			ItemUtil.setItemXPos(localPlayer.getX());
			ItemUtil.setItemYPos(localPlayer.getY());
			ItemUtil.setItemZPos(localPlayer.getZ());
		}

		Loggers.CLIENT_LOGGER.info("Index of slot is: {}", slotIndex);
	}
}
