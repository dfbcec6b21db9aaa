/* Stand-in for the Mod Menu mod (not the real mod): written from this project's callers. */
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

/** Builds a mod's config screen over the given parent. */
@FunctionalInterface
public interface ConfigScreenFactory<S extends Screen> {
    S create(Screen parent);
}
