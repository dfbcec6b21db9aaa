package com.sydavia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/** Lets the mod's classes run on their own, outside the game: the stand-in loader finds the mods, with a fresh game directory. */
public final class Loader {
    private Loader() {
    }

    /** The config folder of the new game directory. */
    public static Path discover() throws IOException {
        Path dir = Files.createTempDirectory("sydavia-rules");
        FabricLoaderImpl.INSTANCE.discover(dir, Loader.class.getClassLoader());
        return dir.resolve("config");
    }

    /** What the action printed, log lines included. */
    public static String printed(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
