/* Stand-in for Fabric Loader (not the real loader): written from the callers in this project. */
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/** The loader as the mods see it, answered from the fabric.mod.json files found on the class path. */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    Path getGameDir();

    /** The game directory's config folder. */
    Path getConfigDir();

    boolean isModLoaded(String id);

    Optional<ModContainer> getModContainer(String id);

    /** Every mod, in the order their fabric.mod.json files were found. */
    Collection<ModContainer> getAllMods();

    /** The entrypoints declared under the key, mod by mod, each in file order. */
    <T> List<T> getEntrypoints(String key, Class<T> type);

    /** The same entrypoints, each with the mod that declares it. */
    <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type);
}
