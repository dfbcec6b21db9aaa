package com.sydavia.mixin;

import com.sydavia.client.SydaViaClient;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.screens.TitleScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Little mixin that, in a dev env, marks the game as running in the IDE while the title screen menu options are created
 */
@Mixin(TitleScreen.class)
public class TitleScreenMixin {
	/**
	 * Together with the TAIL hook below, this keeps the IDE flag raised only while the menu
	 * options are built, and only in dev runs.
	 */
	@Inject(method = "createNormalMenuOptions", at = @At("HEAD"))
	public void setIDE(int y, int rowHeight, CallbackInfoReturnable<Integer> cir) {
		if (SydaViaClient.isDev) {
			SharedConstants.IS_RUNNING_IN_IDE = true;
		}
	}

	/**
	 * This sets the flag to false rather than restoring whatever value it had before.
	 */
	@Inject(method = "createNormalMenuOptions", at = @At("TAIL"))
	public void clearIDE(int y, int rowHeight, CallbackInfoReturnable<Integer> cir) {
		if (SydaViaClient.isDev) {
			SharedConstants.IS_RUNNING_IN_IDE = false;
		}
	}
}
