/*
 * Loads and then saves the blocked-items config, then does the same for the presets config, when
 * the client initializes. CONFIG_DIR is a folder named sydavia inside the loader's config
 * directory.
 */
package com.sydavia.init;

import com.sydavia.client.config.BlockedItemsConfig;
import com.sydavia.client.config.PresetsConfig;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class ConfigInit implements ClientModInitializer {
    /**
     * Resolved once, when the class is initialized, from the loader's config directory.
     */
    public static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir().resolve("sydavia");


    @Override
    public void onInitializeClient() {
        BlockedItemsConfig.load();
        BlockedItemsConfig.save();

        PresetsConfig.load();
        PresetsConfig.save();
    }
}
