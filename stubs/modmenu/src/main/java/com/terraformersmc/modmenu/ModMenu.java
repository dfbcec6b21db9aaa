/* Stand-in for the Mod Menu mod (not the real mod): written from this project's callers. */
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;
import com.terraformersmc.modmenu.gui.ModsScreen;
import com.terraformersmc.modmenu.util.mod.Mod;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.EntrypointContainer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Console;

/** Lists the loaded mods and opens a mod's config screen from its "modmenu" entrypoint. */
public class ModMenu implements ClientModInitializer {
    public static final Map<String, Mod> MODS = new LinkedHashMap<>();

    @Override
    public void onInitializeClient() {
        FabricLoader.getInstance().getAllMods().forEach(mod -> MODS.put(mod.getMetadata().getId(), new Mod(mod.getMetadata())));
        Console.register("modmenu", "modmenu [MOD_ID] opens a mod's config screen from the mods list (default sydavia)",
                words -> openConfigScreen(words.length > 1 ? words[1] : "sydavia"));
    }

    /** Opens the config screen of the mod over the mods list, as its Configure button does. */
    public static void openConfigScreen(String modId) {
        Minecraft minecraft = Minecraft.getInstance();
        ModsScreen modsScreen = new ModsScreen(minecraft.gui.screen());
        for (EntrypointContainer<ModMenuApi> api : FabricLoader.getInstance().getEntrypointContainers("modmenu", ModMenuApi.class)) {
            if (!api.getProvider().getMetadata().getId().equals(modId)) continue;
            Screen screen = api.getEntrypoint().getModConfigScreenFactory().create(modsScreen);
            if (screen != null) {
                minecraft.gui.setScreen(screen);
                return;
            }
        }
        System.out.println("[modmenu] " + modId + " has no config screen");
    }
}
