/*
 * Chooses between showing an item's registry id and its name; ItemUtil.getItemDetails gives the
 * name for any value but USE_ITEM_ID.
 */
package com.sydavia.api.enums;

import net.minecraft.network.chat.Component;

public enum ItemIDMode {
    USE_ITEM_ID(Component.translatable("sydavia.text.item_ids")),
    USE_ITEM_NAMES(Component.translatable("sydavia.text.item_names"));

    private final Component displayName;
    ItemIDMode(Component displayName) {
        this.displayName = displayName;
    }

    public Component getDisplayText() {
        return displayName;
    }
}
