/*
 * Gives Mod Menu its config screen factory and picks one of two screen classes from the alignment
 * mode stored in the blocked-items config.
 */
package com.sydavia.init;

import com.sydavia.api.enums.AlignmentMode;
import com.sydavia.client.config.BlockedItemsConfig;
import com.sydavia.client.screen.BlockedItemsScreen;
import com.sydavia.client.screen.LeftAlignedScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuInit implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Reloading first means the choice follows the mode stored at the moment Mod Menu asks.
        // Any mode other than CENTER_ALIGNED falls through to the left-aligned screen.
        BlockedItemsConfig.load();
        if (BlockedItemsConfig.getAlignmentMode() == AlignmentMode.CENTER_ALIGNED) return BlockedItemsScreen::new;
        return LeftAlignedScreen::new;
    }
}
