/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.core.component;

import net.minecraft.resources.Identifier;

public final class DataComponents {
    public static final DataComponentType<Identifier> TOOLTIP_STYLE = new DataComponentType<>("tooltip_style");

    private DataComponents() {
    }
}
