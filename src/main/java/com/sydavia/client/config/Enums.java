/*
 * Two option sets for the client settings, each constant carrying a translatable label that
 * getDisplayText returns for display: ItemIdMode chooses between showing items by id or by name,
 * and PickupMode between client-only and server-side pickup handling.
 */
package com.sydavia.client.config;

import net.minecraft.network.chat.Component;

public interface Enums {
    enum  ItemIdMode{
        USE_ITEM_ID(Component.translatable("sydavia.text.item_ids")),
        USE_ITEM_NAMES(Component.translatable("sydavia.text.item_names"));

        private final Component displayName;

        ItemIdMode(Component displayName) {
            this.displayName = displayName;
        }

        public Component getDisplayText() {
            return displayName;
        }
    }

    enum PickupMode {
        CLIENT_ONLY(Component.translatable("sydavia.text.client")),
        SERVER_SIDE(Component.translatable("sydavia.text.server"));

        private final Component displayName;

        PickupMode(Component displayName) {
            this.displayName = displayName;
        }

        public Component getDisplayText() {
            return displayName;
        }
    }
}
