/* Stand-in for Fabric Loader (not the real loader): written from the callers in this project. */
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

public interface ModContainer {
    ModMetadata getMetadata();
}
