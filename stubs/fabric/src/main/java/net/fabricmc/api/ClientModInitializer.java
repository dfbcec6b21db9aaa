/* Stand-in for Fabric Loader (not the real loader): written from the callers in this project. */
package net.fabricmc.api;

/** The "client" entrypoint: runs inside the game's constructor. */
public interface ClientModInitializer {
    void onInitializeClient();
}
