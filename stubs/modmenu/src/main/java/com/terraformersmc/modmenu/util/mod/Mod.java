/* Stand-in for the Mod Menu mod (not the real mod): written from this project's callers. */
package com.terraformersmc.modmenu.util.mod;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.fabricmc.loader.api.metadata.ModMetadata;

/** A mod in the list, with the badges its fabric.mod.json gives under custom.modmenu.badges. */
public class Mod {
    private final String id;
    private final Set<Badge> badges = EnumSet.noneOf(Badge.class);

    public Mod(ModMetadata metadata) {
        this.id = metadata.getId();
        List<String> names = metadata.getCustomStrings("modmenu.badges");
        for (String name : names) badges.add(Badge.valueOf(name.toUpperCase(Locale.ROOT)));
    }

    public String getId() {
        return id;
    }

    public Set<Badge> getBadges() {
        return badges;
    }

    public enum Badge {
        LIBRARY,
        CLIENT,
        DEPRECATED,
        MODPACK,
        MINECRAFT
    }
}
