/*
 * Builds a screen for choosing a PlayerHeadFilterMode and describing what each mode blocks.
 * method_25426 adds a cycling widget that starts on BlockedItemsConfig.getPlayerHeadFilterMode().
 * Its callback stores every change through setPlayerHeadFilterMode. A Done button calls
 * method_25419. method_25394 reads the mode back from BlockedItemsConfig each frame, so the text
 * between the two separators follows the last stored value. method_25419 hands control back to the
 * parent passed to the constructor.
 */
package com.sydavia.screen;

import com.sydavia.config.BlockedItemsConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

/**
 * Configuration screen for player head filtering options.
 */
public class PlayerHeadConfigScreen extends class_437 {
    /**
     * Screen restored by method_25419 when this one closes.
     */
    private final class_437 parent;
    private class_5676<PlayerHeadFilterMode> modeButton;
    private class_4185 doneButton;

    public PlayerHeadConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Player Head Filter Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Cycling button for filter mode
        this.modeButton = class_5676.<PlayerHeadFilterMode>method_32606(PlayerHeadFilterMode::getDisplayText)
                .method_32624(PlayerHeadFilterMode.values())
                .method_32619(BlockedItemsConfig.getPlayerHeadFilterMode())
                .method_32617(
                    this.field_22789 / 2 - 150,
                    80,
                    300,
                    20,
                    class_2561.method_43470("Filter Mode"),
                    (button, value) -> BlockedItemsConfig.setPlayerHeadFilterMode(value)
                );
        method_37063(this.modeButton);

        // Done button
        this.doneButton = class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20)
                .method_46431();
        method_37063(this.doneButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Draw title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFFFF);

        // Draw description
        int y = 35;
        context.method_25300(this.field_22793,
            "Configure how player heads are filtered:", this.field_22789 / 2, y, 0xFFAAAAAA);

        // Draw current mode label
        y = 60;
        // The label is drawn from the same x, width/2-150, as the widget, so it lines up with the
        // widget's left edge.
        context.method_51433(this.field_22793, "Filter Mode:", this.field_22789 / 2 - 150, y, 0xFFFFFF55, false);
        // y skips past the widget, so the first separator sits at 110 and the mode text starts at
        // 120.
        y = 110;

        // Draw mode-specific description
        PlayerHeadFilterMode currentMode = BlockedItemsConfig.getPlayerHeadFilterMode();
        // The separator runs from width/2-155 to width/2+155, 5 wider on each side than the text
        // column that starts at width/2-150.
        context.method_25294(this.field_22789 / 2 - 155, y, this.field_22789 / 2 + 155, y + 1, 0x80FFFFFF);
        y += 10;

        // There is one case per constant and no default. A mode without a case draws no
        // description. Because a switch on a null enum throws NullPointerException,
        // getPlayerHeadFilterMode must return a constant.
        switch (currentMode) {
            case ALL:
                context.method_51433(this.field_22793,
                    "Mode: Block ALL player heads", this.field_22789 / 2 - 150, y, 0xFFFF5555, false);
                y += 15;
                // Bullets start at width/2-140, indented 10 from the header line.
                context.method_51433(this.field_22793,
                    "\u2022 Blocks all player_head items", this.field_22789 / 2 - 140, y, 0xFFFFFFFF, false);
                y += 12;
                context.method_51433(this.field_22793,
                    "\u2022 Includes player heads, mob heads, and custom heads", this.field_22789 / 2 - 140, y, 0xFFFFFFFF, false);
                break;

            case ONLY_CUSTOM:
                context.method_51433(this.field_22793,
                    "Mode: Block ONLY custom heads (mob heads)", this.field_22789 / 2 - 150, y, 0xFFFFAA00, false);
                y += 15;
                context.method_51433(this.field_22793,
                    "\u2022 Blocks heads without player names (custom textures)", this.field_22789 / 2 - 140, y, 0xFFFFFFFF, false);
                y += 12;
                context.method_51433(this.field_22793,
                    "\u2022 This includes plugin mob heads (creeper, zombie, etc.)", this.field_22789 / 2 - 140, y, 0xFFFFFFFF, false);
                y += 12;
                context.method_51433(this.field_22793,
                    "\u2022 Allows actual player heads from killed players", this.field_22789 / 2 - 140, y, 0xFF55FF55, false);
                break;

            case ONLY_PLAYERS:
                context.method_51433(this.field_22793,
                    "Mode: Block ONLY player heads", this.field_22789 / 2 - 150, y, 0xFFFFAA00, false);
                y += 15;
                context.method_51433(this.field_22793,
                    "\u2022 Blocks heads with player names", this.field_22789 / 2 - 140, y, 0xFFFFFFFF, false);
                y += 12;
                context.method_51433(this.field_22793,
                    "\u2022 Allows custom heads (plugin mob heads)", this.field_22789 / 2 - 140, y, 0xFF55FF55, false);
                break;
        }

        // The lower separator follows the last mode line, so its height depends on the mode. ALL
        // and ONLY_PLAYERS end at 147 and put it at 167. ONLY_CUSTOM has one more bullet, ends at
        // 159 and puts it at 179. The notes follow 10 and then 12 apart.
        y += 20;
        context.method_25294(this.field_22789 / 2 - 155, y, this.field_22789 / 2 + 155, y + 1, 0x80FFFFFF);
        y += 10;
        context.method_51433(this.field_22793,
            "Note: This only affects minecraft:player_head items", this.field_22789 / 2 - 150, y, 0xFF888888, false);
        y += 12;
        context.method_51433(this.field_22793,
            "Regular mob heads (creeper_head, zombie_head, etc.) are", this.field_22789 / 2 - 150, y, 0xFF888888, false);
        y += 12;
        context.method_51433(this.field_22793,
            "separate items and can be blocked individually.", this.field_22789 / 2 - 150, y, 0xFF888888, false);
    }

    @Override
    public void method_25419() {
        // Without field_22787 the call does nothing and this screen stays open.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    /**
     * Enum for the different player head filter modes.
     */
    public enum PlayerHeadFilterMode {
        ALL("Block All Heads"),
        ONLY_CUSTOM("Block Only Custom Heads"),
        ONLY_PLAYERS("Block Only Player Heads");

        private final String displayName;

        PlayerHeadFilterMode(String displayName) {
            this.displayName = displayName;
        }

        public class_2561 getDisplayText() {
            // Builds new text from the fixed label each time the widget asks.
            return class_2561.method_43470(displayName);
        }
    }
}
