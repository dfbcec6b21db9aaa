/*
 * Hooks client startup and each game tick. During construction, only when Mod Menu is installed,
 * it may load the item registry and drops library mods from SydaViaClient's mod list. The list is
 * logged either way.
 */
package com.sydavia.mixin.registry;

import com.sydavia.api.RegistryUtils;
import com.sydavia.api.logging.Loggers;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;
import com.terraformersmc.modmenu.ModMenu;
import com.terraformersmc.modmenu.util.mod.Mod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    /**
     * Shift AFTER puts the hook just after the setOverlay call returns inside the constructor.
     */
    @Inject(
        method = "<init>",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/Gui;setOverlay(Lnet/minecraft/client/gui/screens/Overlay;)V",
            shift = At.Shift.AFTER
        )
    )
    public void loadRegistry(GameConfig gameConfig, CallbackInfo ci) {
        // Load our item registry
        if(SydaViaClient.isModMenuInstalled) {
            if(BlockedItemsConfig.shouldLoadRegistryOnLaunch()) {
                RegistryUtils.loadRegistry();
            }
            // Drop library mods from the mod list
            for(Mod mod : ModMenu.MODS.values()) {
                if(isRemoveMod(mod)) {
                    SydaViaClient.currentModList.remove(mod.getId());
                }
            }
        }
        Loggers.CLIENT_LOGGER.info("Mod list: {}",SydaViaClient.currentModList);
    }

    @Unique
    private static boolean isRemoveMod(Mod mod) {
        // A mod counts as a library only when Mod Menu gives it the LIBRARY badge.
        return mod.getBadges().contains(Mod.Badge.LIBRARY);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    public void runTick(CallbackInfo ci){
        // Casting through Object lets the mixin pass itself as Minecraft. At run time this is the
        // instance being ticked, and the call runs before the vanilla tick body.
        SydaViaClient.tick((Minecraft)(Object)this);
    }

}
