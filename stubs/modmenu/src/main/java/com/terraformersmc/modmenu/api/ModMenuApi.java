/* Stand-in for the Mod Menu mod (not the real mod): written from this project's callers. */
package com.terraformersmc.modmenu.api;

/** The "modmenu" entrypoint of a mod: the factory of its config screen, if it has one. */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
