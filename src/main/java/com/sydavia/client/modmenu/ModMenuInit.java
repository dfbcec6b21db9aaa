/*
 * Gives Mod Menu a factory that opens BlockedItemsScreen as this mod's configuration screen.
 */
package com.sydavia.client.modmenu;

import com.sydavia.client.screen.BlockedItemsScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuInit implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return BlockedItemsScreen::new;
    }

}
