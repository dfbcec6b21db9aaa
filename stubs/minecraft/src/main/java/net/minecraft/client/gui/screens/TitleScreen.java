/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui.screens;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.translatable("narrator.screen.title"));
    }

    @Override
    protected void init() {
        int y = height / 4 + 48;
        createNormalMenuOptions(y, 24);
    }

    /** Adds the main menu buttons; the console shows whether the game counted as running in an IDE meanwhile. */
    private int createNormalMenuOptions(int y, int rowHeight) {
        System.out.println("[title] building the menu options, IS_RUNNING_IN_IDE=" + SharedConstants.IS_RUNNING_IN_IDE);
        addRenderableWidget(Button.builder(Component.translatable("menu.singleplayer"), button -> { }).bounds(width / 2 - 100, y, 200, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("menu.multiplayer"), button -> { }).bounds(width / 2 - 100, y + rowHeight, 200, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("menu.online"), button -> { }).bounds(width / 2 - 100, y + rowHeight * 2, 200, 20).build());
        return y + rowHeight * 2;
    }
}
