/*
 * Base for screens that do not pause the game and that keep their own list of widgets. Each frame
 * draws the parent's state, then the title centered at y 15, then each widget in the order it was
 * added, then the mod version in the bottom-right corner. The parent registers widgets only for
 * input. Drawing them comes from the local list, so addRenderableWidget accepts only
 * AbstractWidget instances and throws for anything else.
 */
package com.sydavia.api.widget;

import com.sydavia.api.enums.Colors;
import com.sydavia.client.SydaViaClient;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class GlobalScreen extends Screen {

    protected GlobalScreen(Component title) { super(title); }


    /**
     * Filled only by addRenderableWidget and read each frame by extractRenderState.
     */
    private final ArrayList<AbstractWidget> widgetList = new ArrayList<>();



    /**
     * Adds the widget to this screen. The passed widget must be an
     * {@link AbstractWidget}, otherwise an {@link IllegalArgumentException} is thrown.
     */
    @Override
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
        // Registered for input only; it is drawn once, from widgetList.
        super.addWidget(widget);

        if (widget instanceof AbstractWidget) widgetList.add((AbstractWidget) widget);
        else throw new IllegalArgumentException("Invalid widget reference!");

        return widget;
    }


    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // The parent's pass runs first, so the title, widgets and version text come after it.
        super.extractRenderState(graphics,mouseX,mouseY,delta);

        graphics.centeredText(font, title, width / 2, 15, Colors.WHITE.color());
        widgetList.forEach(widget -> widget.extractRenderState(graphics,mouseX,mouseY,delta));

        int versionWidth = font.width(SydaViaClient.MOD_VERSION);
        // Right-aligns the version with a 2-pixel margin. With width 320 and text width 30, x is
        // 320 - 30 - 2 = 288.
        int versionX = width - versionWidth - 2;
        graphics.text(font, SydaViaClient.MOD_VERSION, versionX, height - 10, Colors.WHITE.color());
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
}
