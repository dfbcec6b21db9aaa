/*
 * Builds a screen for choosing one PickupMode and explains the chosen mode. method_25426 creates a
 * cycling widget that starts on BlockedItemsConfig.getPickupMode(). Its callback writes each new
 * value back through setPickupMode. The same method adds a Back button that calls method_25419.
 * method_25394 reads the mode from BlockedItemsConfig on every frame rather than from the widget,
 * so the description changes as soon as the callback stores a value. method_25419 returns to the
 * screen given to the constructor.
 */
package com.sydavia.screen;

import com.sydavia.config.BlockedItemsConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

/**
 * Options screen to configure the mod's behavior.
 */
public class OptionsScreen extends class_437 {
    /**
     * Screen that method_25419 shows again. It is final, so Back returns to whatever screen
     * constructed this one.
     */
    private final class_437 parent;
    private class_4185 backButton;
    private class_5676<PickupMode> pickupModeButton;

    public OptionsScreen(class_437 parent) {
        super(class_2561.method_43470("Item Blocker - Options"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Pickup mode cycling button
        pickupModeButton = class_5676.<PickupMode>method_32606(PickupMode::getDisplayText)
                .method_32624(PickupMode.values())
                .method_32619(BlockedItemsConfig.getPickupMode())
                .method_32617(
                    this.field_22789 / 2 - 150,
                    60,
                    300,
                    20,
                    class_2561.method_43470("Pickup Mode"),
                    (button, value) -> BlockedItemsConfig.setPickupMode(value)
                );
        method_37063(pickupModeButton);

        // Back button
        this.backButton = class_4185.method_46430(class_2561.method_43470("Back"), button -> method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20)
                .method_46431();
        method_37063(this.backButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Draw title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFFFF);

        // Draw description
        int y = 40;
        context.method_25300(this.field_22793,
            "Choose how blocked items are handled:", this.field_22789 / 2, y, 0xFFAAAAAA);

        // Draw detailed description based on selected mode
        y = 90;
        // The mode comes from the config, not from pickupModeButton, so both always show the last
        // stored value.
        PickupMode currentMode = BlockedItemsConfig.getPickupMode();

        // Every mode other than CLIENT_ONLY takes the else branch. Both branches step y by 15
        // after the header and by 12 after each of the next three lines, so the last line sits at
        // 141 (90+15+36) in either mode.
        if (currentMode == PickupMode.CLIENT_ONLY) {
            context.method_51433(this.field_22793,
                "Mode: Client-Only (Recommended)", this.field_22789 / 2 - 150, y, 0xFF55FF55, false);
            y += 15;

            context.method_51433(this.field_22793,
                "- Works on any server without server-side installation", this.field_22789 / 2 - 150, y, 0xFFFFFFFF, false);
            y += 12;

            context.method_51433(this.field_22793,
                "- Automatically drops picked up blocked items", this.field_22789 / 2 - 150, y, 0xFFFFFFFF, false);
            y += 12;

            context.method_51433(this.field_22793,
                "- May briefly show items in inventory before dropping", this.field_22789 / 2 - 150, y, 0xFFFFFFFF, false);
            y += 12;

            context.method_51433(this.field_22793,
                "- No server installation required", this.field_22789 / 2 - 150, y, 0xFF55FF55, false);
        } else {
            context.method_51433(this.field_22793,
                "Mode: Server-Side Prevention", this.field_22789 / 2 - 150, y, 0xFFFFAA00, false);
            y += 15;

            context.method_51433(this.field_22793,
                "- Prevents items from being picked up at all", this.field_22789 / 2 - 150, y, 0xFFFFFFFF, false);
            y += 12;

            context.method_51433(this.field_22793,
                "- Cleaner experience, no inventory flickering", this.field_22789 / 2 - 150, y, 0xFFFFFFFF, false);
            y += 12;

            context.method_51433(this.field_22793,
                "- REQUIRES mod to be installed on the server", this.field_22789 / 2 - 150, y, 0xFFFF5555, false);
            y += 12;

            context.method_51433(this.field_22793,
                "- Will not work on servers without the mod", this.field_22789 / 2 - 150, y, 0xFFFF5555, false);
        }

        // With the last line at 141, the separator lands at y 161 and the note at 171, whatever
        // the mode.
        y += 20;
        context.method_25294(this.field_22789 / 2 - 150, y, this.field_22789 / 2 + 150, y + 1, 0x80FFFFFF);

        y += 10;
        context.method_51433(this.field_22793,
            "Note: Restart may be required for changes to take effect", this.field_22789 / 2 - 150, y, 0xFFFFFF55, false);
    }

    @Override
    public void method_25419() {
        // When field_22787 is null nothing happens and this screen stays shown.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    /**
     * Enum for the different pickup handling modes.
     */
    public enum PickupMode {
        CLIENT_ONLY("Client-Only (Default)"),
        SERVER_SIDE("Server-Side Prevention");

        private final String displayName;

        PickupMode(String displayName) {
            this.displayName = displayName;
        }

        public class_2561 getDisplayText() {
            // Builds a new text object from the fixed label on each call.
            return class_2561.method_43470(displayName);
        }
    }
}
