/* Stand-in for Fabric Loader (not the real loader): written from the callers in this project. */
package net.fabricmc.api;

/** The "main" entrypoint: runs before the game is built. */
public interface ModInitializer {
    void onInitialize();
}
