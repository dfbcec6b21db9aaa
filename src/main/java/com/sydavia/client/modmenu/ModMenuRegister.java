package com.sydavia.client.modmenu;

import com.sydavia.client.screen.BlockedItemsScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Mod Menu integration.
 * Registers the main configuration screen with Mod Menu so players can access
 * it from the in-game mods list.
 */
public class ModMenuRegister implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu calls this factory with the parent screen, so BlockedItemsScreen needs a
        // constructor taking that screen.
        return BlockedItemsScreen::new;
    }
}
