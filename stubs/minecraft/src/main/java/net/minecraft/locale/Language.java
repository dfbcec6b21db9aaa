/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

/** English (en_us) from assets/<mod id>/lang/en_us.json of every loaded mod; an unknown key shows as itself. */
public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) instance = load();
        return instance;
    }

    /**
     * Always English, read from classpath files of the loaded mods, while the game reads the
     * chosen language from its resource packs and reloads it on change.
     */
    private static Language load() {
        Language language = new Language();
        ClassLoader classLoader = Language.class.getClassLoader();
        try {
            for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
                Enumeration<URL> files = classLoader.getResources("assets/" + mod.getMetadata().getId() + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                            language.entries.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return language;
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
