/*
 * Keeps DroppingUtils.creativeTab in step with the creative screen's tab, so the container-screen
 * mixin can tell whether the inventory tab is open. init resets it to the default tab at its
 * start, and each later selectTab call replaces it.
 */
package com.sydavia.mixin.screen;

import com.sydavia.api.dropping.DroppingUtils;
import com.sydavia.api.logging.Loggers;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeModeInventoryScreenMixin {
    // Logs and sets the current tab
    @Inject(method = "selectTab", at = @At("HEAD"))
    public void getTab(CreativeModeTab tab, CallbackInfo ci) {
        // In the container-screen mixin, an INVENTORY tab hides blocked items in slots 9–44, and
        // any other tab hides them in hotbar slots 45–53.
        DroppingUtils.creativeTab = tab;
        Loggers.CLIENT_LOGGER.info("Creative tab is: {}", DroppingUtils.creativeTab.getType());
    }

    // Sets tab to the default tab
    @Inject(method = "init", at = @At("HEAD"))
    public void setTab(CallbackInfo ci) {
        DroppingUtils.creativeTab = CreativeModeTabs.getDefaultTab();
    }
}
