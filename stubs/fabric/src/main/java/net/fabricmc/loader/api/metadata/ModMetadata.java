/* Stand-in for Fabric Loader (not the real loader): written from the callers in this project. */
package net.fabricmc.loader.api.metadata;

import java.util.List;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    String getId();

    String getName();

    Version getVersion();

    /** The strings of a custom array value such as "modmenu.badges"; empty when absent. */
    List<String> getCustomStrings(String key);
}
