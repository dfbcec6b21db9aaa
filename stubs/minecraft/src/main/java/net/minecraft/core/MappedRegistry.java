/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public final class MappedRegistry<T> implements Registry<T> {
    private final Identifier defaultKey;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    public MappedRegistry(Identifier defaultKey) {
        this.defaultKey = defaultKey;
    }

    /**
     * Registration stays open for good here, while the game freezes its built-in registries after
     * startup and then rejects adding.
     */
    void add(Identifier id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Already registered: " + id);
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public Identifier getKey(T value) {
        return byValue.getOrDefault(value, defaultKey);
    }

    @Override
    public T getValue(Identifier id) {
        return byId.getOrDefault(id, byId.get(defaultKey));
    }

    @Override
    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    @Override
    public Set<Identifier> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }
}
