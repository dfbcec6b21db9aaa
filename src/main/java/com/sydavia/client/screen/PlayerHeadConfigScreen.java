/*
 * Lets the user choose how minecraft:player_head items are filtered and explains the current
 * choice. init builds a cycle button seeded from the mode stored in BlockedItemsConfig, and each
 * click writes the new value straight back to the config, so Done does no saving of its own. Every
 * frame, extractRenderState rereads the mode from the config rather than from the button, so the
 * explanation updates as soon as the button is cycled. The nested enum supplies both the button's
 * list of values and its labels.
 */
package com.sydavia.client.screen;

import com.sydavia.client.config.BlockedItemsConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PlayerHeadConfigScreen extends Screen {
    private final Screen parent;
    /**
     * Only holds the widget; the mode actually in effect lives in BlockedItemsConfig.
     */
    private CycleButton<PlayerHeadFilterMode> modeButton;
    private Button doneButton;

    public PlayerHeadConfigScreen(Screen parent) {
        super(Component.literal("Player Head Filter Settings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Cycle button for filter mode
        modeButton = CycleButton.builder(
                        PlayerHeadFilterMode::getDisplayText,
                        BlockedItemsConfig.getPlayerHeadFilterMode())
                .withValues(PlayerHeadFilterMode.values())
                .create(this.width / 2 - 150, 80, 300, 20,
                        Component.literal("Filter Mode"),
                        (button, value) -> {
                            // The mode is persisted on every click, so a change still counts when
                            // the screen is left with Escape rather than Done; onClose never
                            // touches the config.
                            BlockedItemsConfig.setPlayerHeadFilterMode(value);
                        });
        this.addRenderableWidget(modeButton);

        // Done button
        doneButton = Button.builder(Component.literal("Done"), button -> onClose())
                .bounds(this.width / 2 - 100, this.height - 30, 200, 20)
                .build();
        this.addRenderableWidget(doneButton);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        super.extractRenderState(context, mouseX, mouseY, delta);

        // Title
        context.centeredText(this.font, this.title, this.width / 2, 15, 0xFFFFFFFF);

        // Description
        int y = 35;
        context.centeredText(this.font, "Configure how player heads are filtered:", this.width / 2, y, 0xFFAAAAAA);

        // Current mode explanation
        y = 60;
        // This label at y = 60 sits above the 300 px cycle button at y = 80, which spans the same
        // column (width / 2 - 150 to + 150).
        context.text(this.font, "Filter Mode:", this.width / 2 - 150, y, 0xFFFFFF55, false);

        // y is set to absolute values here rather than advanced, so these rows do not move when
        // earlier text changes.
        y = 110;
        // Draw separator
        PlayerHeadFilterMode currentMode = BlockedItemsConfig.getPlayerHeadFilterMode();

        // Draws a 1 px rule 310 px wide, reaching 5 px past the text column on each side, in
        // half-transparent white (alpha 0x80).
        context.fill(this.width / 2 - 155, y, this.width / 2 + 155, y + 1, 0x80FFFFFF);
        y += 10;

        // Mode explanations
        switch (currentMode) {
            case ALL:
                context.text(this.font, "Mode: Block ALL player heads", this.width / 2 - 150, y, 0xFFFF5555, false);
                y += 15;
                context.text(this.font, "• Blocks all player_head items", this.width / 2 - 140, y, 0xFFFFFFFF, false);
                y += 12;
                context.text(this.font, "• Includes player heads, mob heads, and custom heads", this.width / 2 - 140, y, 0xFFFFFFFF, false);
                break;
            case ONLY_CUSTOM:
                context.text(this.font, "Mode: Block ONLY custom heads (mob heads)", this.width / 2 - 150, y, 0xFFFFAA00, false);
                y += 15;
                context.text(this.font, "• Blocks heads without player names (custom textures)", this.width / 2 - 140, y, 0xFFFFFFFF, false);
                y += 12;
                context.text(this.font, "• This includes plugin mob heads (creeper, zombie, etc.)", this.width / 2 - 140, y, 0xFFFFFFFF, false);
                y += 12;
                // Bullets describing heads that are let through are drawn in green; bullets
                // describing blocked heads are white.
                context.text(this.font, "• Allows actual player heads from killed players", this.width / 2 - 140, y, 0xFF55FF55, false);
                break;
            case ONLY_PLAYERS:
                context.text(this.font, "Mode: Block ONLY player heads", this.width / 2 - 150, y, 0xFFFFAA00, false);
                y += 15;
                context.text(this.font, "• Blocks heads with player names", this.width / 2 - 140, y, 0xFFFFFFFF, false);
                y += 12;
                context.text(this.font, "• Allows custom heads (plugin mob heads)", this.width / 2 - 140, y, 0xFF55FF55, false);
                break;
        }

        // Technical note
        y += 20;
        // Placed 20 px below the last explanation line, for example at 167 in ALL mode.
        context.fill(this.width / 2 - 155, y, this.width / 2 + 155, y + 1, 0x80FFFFFF);
        y += 10;

        // The note is drawn in grey so it stands apart from the mode-specific text above it.
        context.text(this.font, "Note: This only affects minecraft:player_head items", this.width / 2 - 150, y, 0xFF888888, false);
        y += 12;
        context.text(this.font, "Regular mob heads (creeper_head, zombie_head, etc.) are", this.width / 2 - 150, y, 0xFF888888, false);
        y += 12;
        context.text(this.font, "separate items and can be blocked individually.", this.width / 2 - 150, y, 0xFF888888, false);
    }

    @Override
    public void onClose() {
        if (this.minecraft != null) {
            // Same return path as the help screen: reopen whichever screen launched this one.
            this.minecraft.gui.setScreen(this.parent);
        }
    }

    /**
     * The declaration order sets the cycle order on the button, and the switch in
     * extractRenderState must handle each constant for its explanation to appear.
     */
    public enum PlayerHeadFilterMode {
        ALL("Block All Heads"),
        ONLY_CUSTOM("Block Only Custom Heads"),
        ONLY_PLAYERS("Block Only Player Heads");

        private final String displayName;

        PlayerHeadFilterMode(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Builds a new literal Component on each call; the cycle button uses it as the label for
         * each value it shows.
         */
        public Component getDisplayText() {
            return Component.literal(displayName);
        }
    }
}
