/*
 * A static help page for the item blocker, opened over another screen and returning to it when
 * closed. init places one centred Back button near the bottom edge, and extractRenderState redraws
 * the title and a fixed column of instruction text on every frame. The text layout is driven by a
 * running y coordinate, so each line is placed relative to the one before it rather than at a
 * fixed position. Nothing is kept between frames except the parent screen and the button.
 */
package com.sydavia.client.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HelpScreen extends Screen {
    /**
     * The screen to restore on close; it is handed to setScreen exactly as the constructor
     * received it.
     */
    private final Screen parent;
    private Button backButton;

    public HelpScreen(Screen parent) {
        super(Component.literal("How to Use - Item Blocker"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // The button is 200 px wide and centred (x = width / 2 - 100), 30 px above the bottom
        // edge; for a 400 x 240 window that is x = 100, y = 210. init runs again when the window
        // is resized, so the bounds follow the new size.
        backButton = Button.builder(Component.literal("Back"), button -> onClose())
                .bounds(this.width / 2 - 100, this.height - 30, 200, 20)
                .build();
        this.addRenderableWidget(backButton);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Draws the standard screen content, including the Back button, before the help text is
        // placed on top.
        super.extractRenderState(context, mouseX, mouseY, delta);

        context.centeredText(this.font, this.title, this.width / 2, 15, 0xFFFFFFFF);

        // The title sits at y = 15, so the body starts lower. A plain text line advances by
        // lineHeight, a blank gap is lineHeight * 2, and each heading gets 5 px extra beneath it.
        int y = 40;
        int lineHeight = 12;

        // Section: What is this mod
        context.text(this.font, "This mod prevents you from picking up items you don't want.", this.width / 2 - 150, y, 0xFFAAAAAA, false);
        // The doubled step leaves one empty line after the intro: 40 + 24 puts the first heading
        // at 64, and its steps start at 81.
        y += lineHeight * 2;

        // Section: How to use
        context.text(this.font, "How to use:", this.width / 2 - 150, y, 0xFF55FF55, false);
        y += lineHeight + 5;

        // Every body line is left-aligned at width / 2 - 150, a 300 px column centred like the
        // button; nothing here wraps text, so a long string simply extends further right.
        context.text(this.font, "1. Press K to open the config menu (you can change this keybind)", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight;
        context.text(this.font, "2. Type an item name in the text field", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight;
        context.text(this.font, "3. Press Enter or click 'Add Item' to block that item", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight;
        context.text(this.font, "4. Walk over the item and it won't be picked up", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight;
        context.text(this.font, "5. Click the X next to an item to unblock it", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight * 2;

        // Section: Item name examples
        context.text(this.font, "Item name examples:", this.width / 2 - 150, y, 0xFF55FF55, false);
        y += lineHeight + 5;

        // These strings only describe how names are normalised; this screen performs no conversion
        // itself.
        context.text(this.font, "- rotten flesh  (auto-converts to minecraft:rotten_flesh)", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight;
        context.text(this.font, "- Grass Block  (auto-converts to minecraft:grass_block)", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight;
        context.text(this.font, "- DIAMOND SWORD  (auto-converts to minecraft:diamond_sword)", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight;
        context.text(this.font, "- minecraft:oak_log  (use full ID if you want)", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight;
        context.text(this.font, "- modname:custom_item  (works with modded items too)", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight * 2;

        // Section: Tips
        context.text(this.font, "Tips:", this.width / 2 - 150, y, 0xFF55FFFF, false);
        y += lineHeight + 5;

        context.text(this.font, "- The mod auto-converts: Capitals -> lowercase, Spaces -> underscores", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight;
        context.text(this.font, "- Use 'Clear All' to remove all blocked items at once", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight;
        context.text(this.font, "- Scroll in the list if you have many blocked items", this.width / 2 - 150, y, 0xFFFFFFFF, false);
        y += lineHeight;

    }

    @Override
    public void onClose() {
        // The client reference is set when the screen is initialised, so this guards a close that
        // happens before that point.
        if (this.minecraft != null) {
            // Restores the caller's screen instead of dropping straight back to the game.
            this.minecraft.gui.setScreen(this.parent);
        }
    }
}
