/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.LoadingOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.GameConfig;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * The client. Building it runs the mods' client entrypoints, loads the options and sets the loading overlay;
 * the player then stands in a flat world, facing north.
 */
public class Minecraft {
    private static Minecraft instance;
    public final Path gameDirectory;
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler;
    public final MouseHandler mouseHandler;
    public final Options options;
    public final Gui gui;
    public ClientLevel level;
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    private final SoundManager soundManager = new SoundManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private GuiGraphicsExtractor lastFrame = new GuiGraphicsExtractor();

    public Minecraft(GameConfig gameConfig) {
        instance = this;
        this.gameDirectory = gameConfig.gameDirectory();
        this.keyboardHandler = new KeyboardHandler(this);
        this.mouseHandler = new MouseHandler(this);
        for (ClientModInitializer initializer : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
        this.options = new Options(this, gameDirectory);
        this.gui = new Gui(this);
        this.gui.setOverlay(new LoadingOverlay());

        // Unlike the game, which has no level or player until a world is joined, this client
        // starts already in a world with its player.
        ClientPacketListener connection = new ClientPacketListener();
        this.level = new ClientLevel();
        this.player = new LocalPlayer(this, level, connection);
        this.player.setPos(0.5, Level.GROUND_Y, 0.5);
        this.player.setYRot(180.0F);
        this.player.tick();
        this.level.addFreshEntity(player);
        this.gameMode = new MultiPlayerGameMode(this, connection);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** One game tick: the open screen, then every entity (the player picks up what it touches). */
    public void tick() {
        Screen screen = gui.screen();
        if (screen != null) screen.tick();
        level.tickEntities();
    }

    /** Draws the open screen at the mouse position and keeps what it drew. */
    public void renderFrame() {
        lastFrame = new GuiGraphicsExtractor();
        Screen screen = gui.screen();
        if (screen != null) screen.extractRenderState(lastFrame, mouseHandler.x(), mouseHandler.y(), 1.0F);
    }

    public GuiGraphicsExtractor lastFrame() {
        return lastFrame;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /**
     * Always the player here, whereas the game returns the entity the camera is set to.
     */
    public Entity getCameraEntity() {
        return player;
    }

    /**
     * A fixed partial tick of 1, where the game's tracker gives the fraction of the current tick
     * that has passed.
     */
    public DeltaTracker getDeltaTracker() {
        return DeltaTracker.ONE;
    }

    public boolean hasShiftDown() {
        return keyboardHandler.isHeld(340) || keyboardHandler.isHeld(344);
    }
}
