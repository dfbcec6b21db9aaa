/* Stand-in for Fabric Loader (not the real loader): written from the callers in this project. */
package net.fabricmc.loader.api;

/** An entrypoint with the mod that declares it. */
public interface EntrypointContainer<T> {
    T getEntrypoint();

    ModContainer getProvider();
}
