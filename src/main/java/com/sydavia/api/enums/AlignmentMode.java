/*
 * Two layout choices, each holding a literal label that getDisplayText returns; KeyHandler opens
 * the centered or left-aligned screen by it.
 */
package com.sydavia.api.enums;

import net.minecraft.network.chat.Component;

public enum AlignmentMode {
    CENTER_ALIGNED(Component.literal("Center aligned")),
    LEFT_ALIGNED(Component.literal("Left aligned"));

    private final Component displayName;

    AlignmentMode(Component displayName) {
        this.displayName = displayName;
    }

    public Component getDisplayText() {
        return displayName;
    }
}
