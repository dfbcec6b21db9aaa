/*
 * Two pickup settings, client only and server side, each holding a translatable label, built once
 * per constant, that getDisplayText returns.
 */
package com.sydavia.api.enums;

import net.minecraft.network.chat.Component;

public enum PickupMode {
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
