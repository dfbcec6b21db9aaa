/* Stand-in for Fabric Loader (not the real loader): written from the callers in this project. */
package net.fabricmc.api;

/** The "server" entrypoint; the stand-in runs a client, so it is never started. */
public interface DedicatedServerModInitializer {
    void onInitializeServer();
}
