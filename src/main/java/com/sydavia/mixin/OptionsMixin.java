/*
 * Before vanilla Options loads its saved settings, replaces its key-mapping array with the array
 * returned by the client's KeyOptions.registerKeyMappings. The mod's bindings are then present
 * when the saved keys are read.
 */
package com.sydavia.mixin;

import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.client.SydaViaClient;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Options.class)
public class OptionsMixin {

    @Final
    @Mutable
    @Shadow
    public KeyMapping[] keyMappings;

    @Unique
    public KeyOptions options = SydaViaClient.getOptions();

    @Inject(
            method = "load()V",
            at = @At("HEAD")
    )
    public void registerKeyMappings(CallbackInfo ci) {
        keyMappings = options.registerKeyMappings(keyMappings);
    }
}
