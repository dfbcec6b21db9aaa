package com.sydavia.mixin.inventory;

import com.sydavia.api.dropping.DroppingUtils;
import com.sydavia.api.logging.Loggers;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to CreativeModeInventoryScreen to track the selected creative tab
 *
 */
@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeModeInventoryScreenMixin {
	/* ------------------------------------- Tab ------------------------------------- */

	/**
	 * Used to get the current selected tab, which decides which slots have their blocked items hidden
	 */
	@Inject(method = "selectTab", at = @At("HEAD"))
	public void getTab(CreativeModeTab tab, CallbackInfo info) {
		// Set the creative tab
		DroppingUtils.creativeTab = tab;
		// The tab type is logged because it is what the slot checks compare against.
		Loggers.CLIENT_LOGGER.info("Creative tab is: {}", DroppingUtils.creativeTab.getType());
	}

	/* ------------------------ Default Tab at Opening ------------------------ */

	/**
	 * Used to set the default tab of the Creative screen on opening
	 */
	@Inject(method = "init", at = @At("HEAD"))
	public void setTab(CallbackInfo info) {
		// Reset on every init so that a tab from an earlier opening isn't reused. A later
		// selectTab call overrides this value.
		DroppingUtils.creativeTab = CreativeModeTabs.getDefaultTab();
	}
}
