/* Stand-in for Fabric Loader (not the real loader): written from the callers in this project. */
package net.fabricmc.loader.api;

public interface Version {
    /** The version as the mod's fabric.mod.json writes it. */
    String getFriendlyString();
}
