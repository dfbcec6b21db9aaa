/* Stand-in for Fabric Loader (not the real loader): written from the callers in this project. */
package net.fabricmc.loader.impl.launch;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

/**
 * The start: finds the mods, bootstraps Mixin, runs the main entrypoints and hands over to the game's main.
 * Arguments: [--gameDir DIR]; the game directory is the working directory unless named.
 */
public final class Launch {
    private Launch() {
    }

    public static void main(String[] args) throws Throwable {
        Path gameDir = Path.of("");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
        }
        Class.forName("net.minecraft.client.main.Main", true, boot(gameDir))
                .getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Does the loader's part up to the game's main: the game's classes are then loaded through the returned loader. */
    public static ClassLoader boot(Path gameDir) throws ReflectiveOperationException, IOException {
        ClassLoader classPath = Launch.class.getClassLoader();
        FabricLoaderImpl loader = FabricLoaderImpl.INSTANCE;
        loader.discover(gameDir, classPath);

        GameClassLoader gameLoader = new GameClassLoader(classPath);
        loader.setGameLoader(gameLoader);
        Thread.currentThread().setContextClassLoader(gameLoader);

        StandInMixinService.setGameLoader(gameLoader);
        MixinBootstrap.init();
        loader.getMixinConfigs().forEach(Mixins::addConfiguration);
        gameLoader.setTransformer(((StandInMixinService) MixinService.getService()).createTransformer());
        MixinExtrasBootstrap.init();
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        for (ModInitializer initializer : loader.getEntrypoints("main", ModInitializer.class)) {
            initializer.onInitialize();
        }
        return gameLoader;
    }
}
