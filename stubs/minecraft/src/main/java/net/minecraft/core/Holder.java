/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.core;

/** A registered value. */
public interface Holder<T> {
    T value();

    record Reference<T>(T value) implements Holder<T> {
    }
}
