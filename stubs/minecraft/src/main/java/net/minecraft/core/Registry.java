/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.Identifier;

/** Values registered under ids; an unknown id gives the registry's default value. */
public interface Registry<T> extends Iterable<T> {
    Identifier getKey(T value);

    T getValue(Identifier id);

    boolean containsKey(Identifier id);

    Set<Identifier> keySet();

    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        ((MappedRegistry<V>) registry).add(id, value);
        return value;
    }
}
