/*
 * Hooks into the game client's constructor just after it sets the loading overlay. The hook may
 * load the registry, copies the config's dev flag into SydaViaClient.isDev and the game's
 * IS_RUNNING_IN_IDE constant, removes library mods from the client's mod list when Mod Menu is
 * present, and logs the list. A second hook passes each client tick to SydaViaClient.tick.
 */
package com.sydavia.mixin;

import com.sydavia.api.RegistryUtils;
import com.sydavia.api.logging.Loggers;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;
import com.terraformersmc.modmenu.ModMenu;
import com.terraformersmc.modmenu.util.mod.Mod;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    @Inject(
            method = "<init>",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/Gui;setOverlay(Lnet/minecraft/client/gui/screens/Overlay;)V",
                    shift = At.Shift.AFTER
            )
    )
    public void loadRegistry(GameConfig gameConfig, CallbackInfo ci) {
        if (BlockedItemsConfig.shouldLoadRegistryOnLaunch()) {
            RegistryUtils.loadRegistry();
        }
        SydaViaClient.isDev = BlockedItemsConfig.devFlagsEnabled();
        // Mirroring the flag into the game's IDE constant makes vanilla checks of that constant
        // follow the same setting as the mod's own isDev checks.
        SharedConstants.IS_RUNNING_IN_IDE = SydaViaClient.isDev;

        // ModMenu.MODS is read only when the flag reports Mod Menu installed, so the loop does not
        // touch Mod Menu's classes otherwise.
        if (SydaViaClient.isModMenuInstalled) {
            for (Mod mod : ModMenu.MODS.values()) {
                if (isRemoveMod(mod)) {
                    SydaViaClient.currentModList.remove(mod.getId());
                }
            }
        }
        Loggers.CLIENT_LOGGER.info("Mod list: {}", SydaViaClient.currentModList);
    }

    @Unique
    private boolean isRemoveMod(Mod mod) {
        // A mod is dropped only when Mod Menu tags it with the LIBRARY badge. All other mods stay
        // in the list.
        return mod.getBadges().contains(Mod.Badge.LIBRARY);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    public void runTick(CallbackInfo ci) {
        // The cast through Object lets the mixin instance be passed as the Minecraft it is applied
        // to.
        SydaViaClient.tick((Minecraft) (Object) this);
    }
}
