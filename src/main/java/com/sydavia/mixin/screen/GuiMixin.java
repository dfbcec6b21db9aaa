package com.sydavia.mixin.screen;

import com.sydavia.api.logging.Loggers;
import com.sydavia.api.screen.AbstractItemWidget;
import com.sydavia.api.screen.LeftAlignedItemWidget;
import com.sydavia.client.SydaViaClient;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class GuiMixin {
    /**
     * Clears the screen effects of {@link AbstractItemWidget} and of {@link LeftAlignedItemWidget}
     * when a screen that is not of that kind is set.
     * @param screen The screen being set, logged when in dev
     * @param ci The callback info
     */
    @Inject(method = "setScreen", at = @At("HEAD"))
    public void getScreen(Screen screen, CallbackInfo ci) {
        // Runs at HEAD, before the new screen is set. Effects are cleared for any other screen,
        // including null, since instanceof is false for null.
        if (!(screen instanceof AbstractItemWidget)) {
            AbstractItemWidget.clearScreenEffects();
        }
        if (!(screen instanceof LeftAlignedItemWidget)) {
            LeftAlignedItemWidget.clearScreenEffects();
        }

        if (SydaViaClient.isDev) {
            Loggers.CLIENT_LOGGER.info("Screen set to: {}", screen);
        }
    }
}
