/*
 * Hooks the start of Gui.setScreen so that, on each screen change and before the vanilla code
 * runs, item widget screen effects are cleared and the new screen is logged.
 */
package com.sydavia.mixin.inventory;

import com.sydavia.api.logging.Loggers;
import com.sydavia.api.screen.AbstractItemWidget;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class GuiMixin {

    @Inject(
        method = "setScreen",
        at = @At("HEAD")
    )
    public void getScreen(Screen screen, CallbackInfo ci) {
        AbstractItemWidget.clearScreenEffects();
        Loggers.CLIENT_LOGGER.info("Screen set to: {}", screen);
    }
}
