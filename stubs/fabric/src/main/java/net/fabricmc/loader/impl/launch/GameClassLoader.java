/* Stand-in for Fabric Loader (not the real loader): written from the callers in this project. */
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Loads the game's and the mods' classes itself, from the class path, and passes their bytes through
 * Mixin's transformer. Libraries, Mixin and the loader are left to the parent, so both sides share them.
 */
public final class GameClassLoader extends ClassLoader {
    private static final String[] SHARED = {
            "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "com.llamalad7.", "org.objectweb.",
            "net.fabricmc.loader.", "net.fabricmc.api.", "org.slf4j.", "com.google.", "blue.endless.", "it.unimi.",
            "org.apache.", "org.joml.", "org.lwjgl.", "org.jetbrains.", "org.intellij.", "org.jspecify.",
            "org.junit.", "org.opentest4j."
    };
    private static final String SYNTHETIC = "org.spongepowered.asm.synthetic.";

    static {
        registerAsParallelCapable();
    }

    private IMixinTransformer transformer;

    public GameClassLoader(ClassLoader parent) {
        super("game", parent);
    }

    void setTransformer(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = classBytes(name);
                if (bytes == null) return super.loadClass(name, resolve);
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    /** The bytes to define here, transformed, or null when the parent loads the class. */
    private byte[] classBytes(String name) throws ClassNotFoundException {
        if (name.startsWith(SYNTHETIC)) {
            return transformer == null ? null : transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
        }
        for (String prefix : SHARED) {
            if (name.startsWith(prefix)) return null;
        }
        byte[] bytes = readClass(getParent(), name);
        if (bytes == null || transformer == null) return bytes;
        return transformer.transformClassBytes(name, name, bytes);
    }

    /** The untransformed bytes of a class on the class path, or null when there is none. */
    static byte[] readClass(ClassLoader source, String name) throws ClassNotFoundException {
        try (InputStream in = source.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
