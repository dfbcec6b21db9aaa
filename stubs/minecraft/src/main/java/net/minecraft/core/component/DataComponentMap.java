/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.core.component;

import java.util.Map;

/** The components of a stack; the stand-in's stacks carry none, so every lookup gives null. */
public record DataComponentMap(Map<DataComponentType<?>, Object> values) {
    public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) values.get(type);
    }
}
