/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;

/** Builds the game in the game directory, then reads console commands from standard input. */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        start().run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    public static Console start() {
        Minecraft minecraft = new Minecraft(new GameConfig(FabricLoader.getInstance().getGameDir()));
        System.out.println("[game] ready in " + FabricLoader.getInstance().getGameDir() + " (IS_RUNNING_IN_IDE="
                + SharedConstants.IS_RUNNING_IN_IDE + "); type help for the commands");
        return new Console(minecraft);
    }
}
