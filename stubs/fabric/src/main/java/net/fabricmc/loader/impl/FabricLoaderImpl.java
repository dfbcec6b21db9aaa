/* Stand-in for Fabric Loader (not the real loader): written from the callers in this project. */
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.EntrypointContainer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;

/** Holds the mods found on the class path and starts their entrypoints through the game's class loader. */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Map<String, Mod> mods = new LinkedHashMap<>();
    private Path gameDir = Path.of("").toAbsolutePath();
    private ClassLoader gameLoader = FabricLoaderImpl.class.getClassLoader();

    private FabricLoaderImpl() {
    }

    /** Reads every fabric.mod.json that the class loader can see, in class path order. */
    public void discover(Path gameDir, ClassLoader classPath) throws IOException {
        this.gameDir = gameDir.toAbsolutePath().normalize();
        Enumeration<URL> files = classPath.getResources("fabric.mod.json");
        while (files.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                Mod mod = Mod.parse(JsonParser.parseReader(reader).getAsJsonObject());
                // A duplicate mod id keeps the first file found, whereas the real Fabric Loader
                // refuses to start on duplicate ids.
                mods.putIfAbsent(mod.id, mod);
            }
        }
    }

    public void setGameLoader(ClassLoader gameLoader) {
        this.gameLoader = gameLoader;
    }

    /** Every mixin config that the mods name, in mod order. */
    public List<String> getMixinConfigs() {
        List<String> configs = new ArrayList<>();
        mods.values().forEach(mod -> configs.addAll(mod.mixins));
        return configs;
    }

    @Override
    public Path getGameDir() {
        return gameDir;
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    @Override
    public Collection<ModContainer> getAllMods() {
        // Only mods with a fabric.mod.json on the class path appear here; the real loader also
        // lists built-in mods such as minecraft, java and fabricloader.
        return Collections.unmodifiableCollection(mods.values());
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return getEntrypointContainers(key, type).stream().map(EntrypointContainer::getEntrypoint).toList();
    }

    @Override
    public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        List<EntrypointContainer<T>> entrypoints = new ArrayList<>();
        for (Mod mod : mods.values()) {
            for (String className : mod.entrypoints.getOrDefault(key, List.of())) {
                try {
                    // Each call builds a new instance through the no-argument constructor and
                    // accepts only class names, whereas the real loader creates each entrypoint
                    // once and reuses it, and also accepts method and field references.
                    T entrypoint = type.cast(Class.forName(className, true, gameLoader).getDeclaredConstructor().newInstance());
                    entrypoints.add(new Entrypoint<>(entrypoint, mod));
                } catch (ReflectiveOperationException e) {
                    // The real loader reports this failure as an EntrypointException.
                    throw new IllegalStateException("Could not create entrypoint " + className + " of mod " + mod.id, e);
                }
            }
        }
        return entrypoints;
    }

    private record Entrypoint<T>(T getEntrypoint, ModContainer getProvider) implements EntrypointContainer<T> {
    }

    private record Mod(String id, String name, String version, Map<String, List<String>> entrypoints,
                       List<String> mixins, JsonObject custom) implements ModContainer, ModMetadata, Version {

        static Mod parse(JsonObject json) {
            String id = json.get("id").getAsString();
            Map<String, List<String>> entrypoints = new LinkedHashMap<>();
            if (json.has("entrypoints")) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
                    entrypoints.put(entry.getKey(), strings(entry.getValue(), "value"));
                }
            }
            List<String> mixins = json.has("mixins") ? strings(json.get("mixins"), "config") : List.of();
            // A missing version becomes "0" here, while the real loader rejects a fabric.mod.json
            // that has no version.
            return new Mod(id, json.has("name") ? json.get("name").getAsString() : id,
                    json.has("version") ? json.get("version").getAsString() : "0", entrypoints, mixins,
                    json.has("custom") ? json.getAsJsonObject("custom") : new JsonObject());
        }

        /** An array whose entries are strings or objects naming the string under the given key. */
        private static List<String> strings(JsonElement array, String key) {
            List<String> values = new ArrayList<>();
            for (JsonElement element : array.getAsJsonArray()) {
                values.add(element.isJsonObject() ? element.getAsJsonObject().get(key).getAsString() : element.getAsString());
            }
            return values;
        }

        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Version getVersion() {
            return this;
        }

        @Override
        public String getFriendlyString() {
            return version;
        }

        @Override
        public List<String> getCustomStrings(String key) {
            JsonElement value = custom;
            for (String part : key.split("\\.")) {
                if (value == null || !value.isJsonObject()) return List.of();
                value = value.getAsJsonObject().get(part);
            }
            return value != null && value.isJsonArray() ? strings(value, "") : List.of();
        }
    }
}
