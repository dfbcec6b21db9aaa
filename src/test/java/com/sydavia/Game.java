package com.sydavia;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.Launch;

/**
 * Starts the game as the README's start does (stand-in loader, Mixin, entrypoints, game), in a fresh game
 * directory, and types console commands into it. One game per JVM: each test class runs in a JVM of its own.
 */
public final class Game {
    private static Path dir;
    private static ClassLoader loader;
    private static Object console;
    private static Method execute;

    private Game() {
    }

    /** Starts the game in a new game directory, after writing the given files (path, content pairs) into it. */
    public static String start(String... files) throws IOException {
        dir = Files.createTempDirectory("sydavia-game");
        for (int i = 0; i < files.length; i += 2) write(files[i], files[i + 1]);
        return capture(() -> {
            loader = Launch.boot(dir);
            console = loader.loadClass("net.minecraft.client.main.Main").getMethod("start").invoke(null);
            execute = console.getClass().getMethod("execute", String.class);
        });
    }

    /** Runs the commands and returns what the game printed meanwhile. */
    public static String run(String... commands) {
        return capture(() -> {
            for (String command : commands) execute.invoke(console, command);
        });
    }

    /** Presses Escape until no screen is open, and lets go of the mouse. */
    public static void closeScreens() {
        for (int i = 0; i < 5 && !run("up 0 0", "press ESCAPE", "screen").contains("screen none"); i++) {
            run("tick");
        }
    }

    /** Calls a static method, by name and argument count, of the game's or the mod's classes as loaded in the game. */
    public static Object call(String className, String method, Object... args) throws ReflectiveOperationException {
        for (Method candidate : loader.loadClass(className).getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) return candidate.invoke(null, args);
        }
        throw new NoSuchMethodException(className + "." + method);
    }

    /** The position "x,y" at which a screen dump shows the first line starting with the given text. */
    public static int[] at(String dump, String start) {
        String line = dump.lines().map(String::trim).filter(l -> l.startsWith(start)).findFirst()
                .orElseThrow(() -> new AssertionError("no \"" + start + "\" in:\n" + dump));
        String[] position = line.substring(line.lastIndexOf(" at ") + 4).split("[ ,]");
        return new int[]{Integer.parseInt(position[0]), Integer.parseInt(position[1])};
    }

    public static Path dir() {
        return dir;
    }

    public static String read(String file) throws IOException {
        return Files.readString(dir.resolve(file));
    }

    public static void write(String file, String content) throws IOException {
        Files.createDirectories(dir.resolve(file).getParent());
        Files.writeString(dir.resolve(file), content);
    }

    private interface Action {
        void run() throws Exception;
    }

    /** What the action printed, shown on the test's own output too. */
    private static String capture(Action action) {
        String output = Loader.printed(() -> {
            try {
                action.run();
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        System.out.print(output);
        return output;
    }
}
