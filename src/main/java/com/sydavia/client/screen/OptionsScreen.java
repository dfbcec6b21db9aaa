/*
 * Shows a two-page options menu that edits BlockedItemsConfig settings through cycle buttons, and
 * each change is written to the config as soon as it is cycled. init builds every widget once, but
 * it registers only the done button. extractRenderState registers, removes, activates and draws
 * the page-specific cycle buttons and the arrow buttons on each frame, according to pageNumber.
 * Page 1 holds the pickup and item-ID mode buttons with descriptions of the current modes, and
 * page 2 holds the alignment button. Closing opens a newly built item screen chosen by the saved
 * alignment mode.
 */
package com.sydavia.client.screen;

import com.sydavia.api.enums.AlignmentMode;
import com.sydavia.api.enums.ItemIDMode;
import com.sydavia.api.enums.PickupMode;
import com.sydavia.api.screen.GlobalScreen;
import com.sydavia.api.screen.misc.Colors;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;
import com.terraformersmc.modmenu.gui.ModsScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class OptionsScreen extends GlobalScreen {


    /**
     * Current page, kept between 1 and maxPages because each arrow click moves it by exactly one,
     * and the back arrow is unregistered on page 1 and the forward arrow on the last page.
     */
    int pageNumber = 1;
    /**
     * Only pages 1 and 2 have branches in extractRenderState, so a higher value would give a page
     * with no option text or cycle button drawn.
     */
    int maxPages = 2;

    Button backButton;
    Button forwardButton;
    /**
     * Stored from the constructor but reassigned in both branches of onClose before it is used, so
     * the screen passed in is never returned to.
     */
    Screen parent;

    CycleButton<ItemIDMode> setItemIdsButton;
    CycleButton<AlignmentMode> alignmentButton;
    CycleButton<PickupMode> pickupModeButton;


    public OptionsScreen(Screen parent) {
        super(Component.translatable("sydavia.text.options_title"), null);
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Each cycle button starts at the value currently saved in BlockedItemsConfig and offers
        // every constant of its enum, and its callback saves the new value at once, so there is no
        // separate apply step.
        pickupModeButton = CycleButton.<PickupMode>builder(PickupMode::getDisplayText, BlockedItemsConfig.getPickupMode())
                .withValues(PickupMode.values())
                .create(
                    this.width / 2 - 150,
                    60,
                    300,
                    20,
                    Component.translatable("sydavia.text.pickup_mode"),
                    (button, value) -> {
                        BlockedItemsConfig.setPickupMode(value);
                    }
                );

        // Uses the same bounds as the pickup button (y 60), and the two are never on the same
        // page; extractRenderState keeps only one of them registered, so a click there reaches
        // just the visible one.
        alignmentButton = CycleButton.<AlignmentMode>builder(AlignmentMode::getDisplayText, BlockedItemsConfig.getAlignmentMode())
                .withValues(AlignmentMode.values())
                .create(
                    this.width / 2 - 150,
                    60,
                    300,
                    20,
                    Component.literal("Alignment Mode"),
                    (button, value) -> {
                        BlockedItemsConfig.setAlignmentMode(value);
                    }
                );

        // Placed at y 170, below the page-1 mode text whose divider lands at y 161 and above the
        // ID-mode text that starts at y 200.
        setItemIdsButton = CycleButton.<ItemIDMode>builder(ItemIDMode::getDisplayText, BlockedItemsConfig.getItemIdMode())
                .withValues(ItemIDMode.values())
                .create(
                    this.width / 2 - 150,
                    170,
                    300,
                    20,
                    Component.translatable("sydavia.text.item_id_mode"),
                    (button, value) -> {
                        BlockedItemsConfig.setUseItemIds(value);
                    }
                );

        // The only widget registered in init, so it is drawn and clickable on every page; it
        // leaves through onClose rather than going to parent directly.
        Button doneButton = Button.builder(Component.translatable("gui.back"), button -> this.onClose())
                .bounds(this.width / 2 - 75, this.height - 30, 150, 20)
                .build();

        addRenderableWidget(doneButton);

        // The arrow buttons only change pageNumber and are not registered here; the next
        // extractRenderState call registers, removes and draws them and swaps the page's widgets.
        forwardButton = Button.builder(Component.literal(">"), button -> {
            pageNumber++;
        }).bounds(this.width / 2 + 80, this.height - 30, 30, 20).build();

        backButton = Button.builder(Component.literal("<"), button -> {
            pageNumber--;
        }).bounds(this.width / 2 - 110, this.height - 30, 30, 20).build();
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // y lays out the page-1 mode description and ypos the ID-mode description, so each block
        // is positioned independently of how long the other one is.
        int y = 90;
        int xpos = this.width / 2 - 150;
        int ypos = 200;

        // Widgets added through addWidgetOnce receive input but are not renderables, so they are
        // drawn by hand here on every frame; the back arrow is hidden on page 1 and the forward
        // arrow on page maxPages.
        if (pageNumber != 1) {
            backButton.extractRenderState(graphics, mouseX, mouseY, delta);
            this.addWidgetOnce(backButton);
        } if (pageNumber == 1) {
            this.removeWidget(backButton);
        }

        if (pageNumber != maxPages) {
            forwardButton.extractRenderState(graphics, mouseX, mouseY, delta);
            this.addWidgetOnce(forwardButton);
        } if (pageNumber == maxPages) {
            this.removeWidget(forwardButton);
        }

        if (pageNumber == 1) {
            setItemIdsButton.extractRenderState(graphics, mouseX, mouseY, delta);
            pickupModeButton.extractRenderState(graphics, mouseX, mouseY, delta);

            // Clearing active on the other page's buttons as well as calling removeWidget keeps
            // them from reacting while they are hidden; page 2 reverses these flags.
            pickupModeButton.active = true;
            setItemIdsButton.active = true;
            this.removeWidget(alignmentButton);
            alignmentButton.active = false;
            this.addWidgetOnce(pickupModeButton);
            this.addWidgetOnce(setItemIdsButton);

            // Both branches stack five lines from y 90 with steps of 15, 12, 12 and 12, ending at
            // y 141, so the divider below lands at y 161 in either mode.
            if (SydaViaClient.isUsingClientMode()) {
                graphics.text(font, Component.translatable("sydavia.text.client_only"), this.width / 2 - 150, y, Colors.GREEN.color(false), false);
                y += 15;

                graphics.text(font, Component.translatable("sydavia.text.works_on_server"), this.width / 2 - 150, y, Colors.WHITE, false);
                y += 12;

                graphics.text(font, Component.translatable("sydavia.text.automatically"), this.width / 2 - 150, y, Colors.WHITE, false);
                y += 12;

                graphics.text(font, Component.translatable("sydavia.text.briefly_show"), this.width / 2 - 150, y, Colors.WHITE, false);
                y += 12;

                graphics.text(font, Component.translatable("sydavia.text.no_server_installation"), this.width / 2 - 150, y, Colors.GREEN.color(false), false);
            }

            else {
                graphics.text(font, Component.translatable("sydavia.text.server_only"), this.width / 2 - 150, y, Colors.ORANGE.color(false), false);
                y += 15;

                graphics.text(font, Component.translatable("sydavia.text.no_pickup"), this.width / 2 - 150, y, Colors.WHITE, false);
                y += 12;

                graphics.text(font, Component.translatable("sydavia.text.cleaner_experience"), this.width / 2 - 150, y, Colors.WHITE, false);
                y += 12;

                graphics.text(font, Component.translatable("sydavia.text.server_installation"), this.width / 2 - 150, y, Colors.RED.color(false), false);
                y += 12;

                graphics.text(font, Component.translatable("sydavia.text.wont_work"), this.width / 2 - 150, y, Colors.RED.color(false), false);
            }

            y += 20;
            // A one-pixel line, white with alpha 0x80, spanning the same 300-pixel width as the
            // buttons, from width/2 - 150 to width/2 + 150.
            graphics.fill(this.width / 2 - 150, y, this.width / 2 + 150, y + 1, 0x80FFFFFF);

            // The lines go at y 200, 215 and 227, followed by the divider at 247 and the restart
            // note at 263.
            if (SydaViaClient.isUsingIDMode()) {
                graphics.text(font, Component.translatable("sydavia.text.use_item_id"), xpos, ypos, Colors.ORANGE.color(false), false);
                ypos += 15;

                graphics.text(font, Component.translatable("sydavia.text.item_show_ids"), xpos, ypos, Colors.WHITE, false);
                ypos += 12;

                graphics.text(font, Component.translatable("sydavia.text.looks_like_id"), xpos, ypos, Colors.WHITE, false);
            }

            else {
                graphics.text(font, Component.translatable("sydavia.text.use_item_names"), xpos, ypos, Colors.GREEN.color(false), false);
                ypos += 15;

                graphics.text(font, Component.translatable("sydavia.text.item_show_names"), xpos, ypos, Colors.WHITE, false);
                ypos += 12;

                graphics.text(font, Component.translatable("sydavia.text.looks_like_name"), xpos, ypos, Colors.WHITE, false);
            }

            ypos += 20;
            graphics.fill(this.width / 2 - 150, ypos, this.width / 2 + 150, ypos + 1, 0x80FFFFFF);
            ypos += 16;
            graphics.text(font, Component.translatable("sydavia.text.restart_note"), this.width / 2 - 150, ypos, 0xFFFFFF55, false);
        }
        // Page 2 removes both page-1 buttons, since the alignment button takes the pickup button's
        // position; its description uses literal English text rather than translation keys.
        if (pageNumber == 2) {
            this.removeWidget(pickupModeButton);

            alignmentButton.active = true;
            pickupModeButton.active = false;
            setItemIdsButton.active = false;
            this.removeWidget(setItemIdsButton);
            this.addWidgetOnce(alignmentButton);

            alignmentButton.extractRenderState(graphics, mouseX, mouseY, delta);

            int textY = 90;
            int noteY = 200;

            if (SydaViaClient.isCenterAligned()) {
                graphics.text(font, Component.literal("Mode: Center Aligned"), this.width / 2 - 150, textY, Colors.GREEN.color(false), false);
                textY += 15;

                graphics.text(font, Component.literal("- Item widgets are aligned to the center of the screen"), this.width / 2 - 150, textY, Colors.WHITE, false);
                textY += 12;

                graphics.text(font, Component.literal("- Default and cleanest option"), this.width / 2 - 150, textY, Colors.WHITE, false);
            }

            else {
                graphics.text(font, Component.literal("Mode: Left Aligned"), this.width / 2 - 150, textY, Colors.ORANGE.color(false), false);
                textY += 15;

                graphics.text(font, Component.literal("- Item widgets are aligned to the left of the screen"), this.width / 2 - 150, textY, Colors.WHITE, false);
                textY += 12;

                graphics.text(font, Component.literal("- Might be slightly buggy and might not work as intended"), this.width / 2 - 150, textY, Colors.WHITE, false);
            }

            // noteY moves upward here: the divider is drawn at 175 and the restart note above it
            // at 157, the reverse of the page-1 order.
            noteY -= 25;
            graphics.fill(this.width / 2 - 150, noteY, this.width / 2 + 150, noteY + 1, 0x80FFFFFF);
            noteY -= 18;
            graphics.text(font, Component.translatable("sydavia.text.restart_note"), this.width / 2 - 150, noteY, 0xFFFFFF55, false);
        }
    }

    /**
     * Registers the widget unless it already is, so the single removeWidget at a page bound
     * unregisters it.
     */
    private void addWidgetOnce(AbstractWidget widget) {
        // Runs on every frame from extractRenderState, so without the contains check the same
        // widget would be added to children again on each frame.
        if (!this.children().contains(widget)) this.addWidget(widget);
    }

    @Override
    public void onClose() {
        // The alignment mode is read at close time, so a change made on page 2 decides which
        // screen opens; either target is built new around a new ModsScreen with a null argument.
        if (BlockedItemsConfig.getAlignmentMode() == AlignmentMode.LEFT_ALIGNED) {
            parent = new LeftAlignedScreen(new ModsScreen(null));
        }
        else {
            parent = new BlockedItemsScreen(new ModsScreen(null));
        }
        minecraft.gui.setScreen(parent);
    }
}
