package com.sydavia.mixin;

import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.api.logging.Loggers;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundSwingPacket;
import net.minecraft.world.InteractionHand;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for LocalPlayer to cancel swing animations from blocked items being dropped
 */
@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {
	/**
	 * Connection shadowed to send swing packet to keep the swing synchronized after a blocked item is dropped
	 */
	@Shadow
	@Final
	public ClientPacketListener connection;

	/**
	 * Read once when this mixin class is initialised, so every swing uses the same KeyOptions
	 * object.
	 */
	@Unique
	private static final KeyOptions options = SydaViaClient.getOptions();

	/**
	 * Used to cancel any swing animations after a blocked item is dropped
	 *
	 * @param interactionHand Hand that swings
	 * @param cir             Callback info used to cancel the swing
	 */
	@Inject(method = "swing", at = @At("HEAD"), cancellable = true)
	public void cancelSwing(InteractionHand interactionHand, CallbackInfo cir) {
		// Return if mod is toggled off
		if (!options.isToggled()) {
			return;
		}

		// Return if temporary allow is pressed. This is to make sure blocked items with temporary allow active will still
		// render as normal
		if (options.isTemporaryAllowPressed()) {
			return;
		}

		// Cancel the swing of a dropped blocked item, but still send the swing packet to the server
		if (ItemUtil.droppedStack != null && BlockedItemsConfig.isBlocked(ItemUtil.droppedStack)) {
			Loggers.CLIENT_LOGGER.info("Cancelling swing from dropping blocked item, item = {}", ItemUtil.droppedStack);
			// Cleared before cancelling so that only the one swing following the drop is hidden;
			// later swings animate normally.
			ItemUtil.droppedStack = null;
			connection.send(new ServerboundSwingPacket(interactionHand));
			cir.cancel();
		}

		// Skipped when the branch above already cancelled, so one swing sends one packet.
		// droppedStack may be null here.
		if (!cir.isCancelled() && options.isPickupDisabled() && ItemUtil.isItemFromGround) {
			Loggers.CLIENT_LOGGER.info("Cancelling swing from dropping blocked item, item = {}", ItemUtil.droppedStack);
			ItemUtil.droppedStack = null;
			connection.send(new ServerboundSwingPacket(interactionHand));
			cir.cancel();
		}

		// Reset isItemFromGround if item isn't from the inventory.
		if (!ItemUtil.isItemFromMenu) {
			// While a menu click has set isItemFromMenu, the ground flag is kept for the next
			// swing instead of being cleared here.
			ItemUtil.isItemFromGround = false;
		}
	}
}
