/*
 * Base for mod screens that, each frame, draws a centered title, the mod version in the
 * bottom-right corner and any positioned text from a supplier on top of the standard screen
 * rendering. Closing it reopens the screen it came from, and the game is not paused while it is
 * shown.
 */
package com.sydavia.api.screen;

import com.sydavia.api.screen.misc.AbstractFadeManager;
import com.sydavia.api.screen.misc.Colors;
import com.sydavia.api.screen.misc.Fade;
import com.sydavia.api.screen.misc.TextCoordinate;
import com.sydavia.api.screen.misc.TextSupplier;
import com.sydavia.client.SydaViaClient;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public abstract class GlobalScreen extends Screen {

    private final Screen parent;
    private final SoundManager soundManager = minecraft.getSoundManager();

    protected GlobalScreen(Component title, @Nullable Screen parent) {
        super(title);
        this.parent = parent;
    }

    /**
     * Set while this class initialises, before any subclass fields exist, so an override of
     * getFadeManager must not depend on subclass state.
     */
    protected final AbstractFadeManager fadeManager = getFadeManager();

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Called first so the title and texts below are drawn over whatever the base screen draws.
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // Title
        graphics.centeredText(font, title, width / 2, 15, Colors.WHITE);
        // Version in the bottom-right corner
        int versionWidth = font.width(SydaViaClient.MOD_VERSION);
        // Right-aligns the version with a 2-pixel margin, e.g. width 320 and text width 30 give x
        // = 288.
        int versionX = this.width - versionWidth - 2;
        graphics.text(font, SydaViaClient.MOD_VERSION, versionX, this.height - 10, Colors.WHITE);

        for (TextCoordinate coordinate : getTextSupplier().textList()) {
            graphics.text(font, coordinate.text(), coordinate.x(), coordinate.y(), coordinate.color());
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean isAllowedInPortal() {
        return true;
    }

    @Override
    public void onClose() {
        // The parent may be null, as the constructor allows, and is passed on unchanged.
        minecraft.gui.setScreen(parent);
    }

    protected @NotNull AbstractFadeManager getFadeManager() {
        return new AbstractFadeManager() {
            @Override
            public @NonNull Fade getDefaultFade() {
                return Fade.RED_FADE;
            }
        };
    }

    protected TextSupplier getTextSupplier() {
        return SydaViaClient.supplier;
    }

    public void playClickSound() {
        // Played at pitch 1.0.
        soundManager.play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK.value(), 1.0F));
    }
}
