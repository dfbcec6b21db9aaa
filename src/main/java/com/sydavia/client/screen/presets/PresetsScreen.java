/*
 * Shows the saved presets as a scrolling list where each row has Apply, Export, Edit and Delete
 * actions, with an export popup and a delete confirmation popup drawn over the list. init reloads
 * PresetsConfig and builds the entries, extractRenderState draws the rows and any popup each
 * frame, and mouseClicked hit-tests the same hard-coded rectangles, so the layout numbers in the
 * render and click code must stay in step. The two popup flags are shared state: while either is
 * set, row clicks and scrolling are ignored and row hover colours are turned off. The Shift state
 * read during rendering decides whether a delete click skips the confirmation popup.
 */
package com.sydavia.client.screen.presets;

import com.sydavia.api.PresetShareUtils;
import com.sydavia.api.enums.MouseClick;
import com.sydavia.api.logging.Loggers;
import com.sydavia.api.screen.GlobalScreen;
import com.sydavia.api.screen.misc.Colors;
import com.sydavia.client.config.PresetsConfig;
import com.sydavia.client.screen.presets.edit.EditPresetScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class PresetsScreen extends GlobalScreen {
    /**
     * Rebuilt from PresetsConfig names by refreshList; the visible row r shows index scrollOffset
     * + r.
     */
    private List<PresetEntry> presetsList;
    /**
     * Index of the first visible row, kept between 0 and size minus rows per page by mouseScrolled
     * and refreshList.
     */
    private int scrollOffset = 0;
    /**
     * Read every frame in extractRenderState, so mouseClicked acts on the Shift state from the
     * last rendered frame rather than reading the key at click time.
     */
    private boolean isShiftDown = false;


    /**
     * While true, clicks go only to the export popup, and Escape or the copy key act on it.
     */
    private boolean showingExportPopup = false;
    /**
     * Share code computed once when Export is clicked; the clipboard gets it whole, while the
     * popup may show a shortened form.
     */
    private String exportCode = "";
    private String exportPresetName = "";
    /**
     * While true, clicks go only to the delete popup, and the confirmation key deletes
     * fullPresetName.
     */
    private boolean showingDeletePopup = false;
    // Display name in the delete popup; may be truncated while rendering
    private String deletePresetName = "";
    // Untruncated name of the preset pending deletion
    private String fullPresetName = "";

    public PresetsScreen(Screen parent) {
        super(Component.translatable("sydavia.text.manage_presets"), parent);
    }

    @Override
    protected void init() {
        // Reloads presets each time init runs, so presets added or changed through the screens
        // opened below appear when this screen is initialised again.
        PresetsConfig.load();
        // Create and Import sit side by side at y 30, spanning width/2 - 105 to width/2 and
        // width/2 + 5 to width/2 + 105, a pair roughly centred over the list.
        Button createButton = Button.builder(Component.translatable("sydavia.text.create_preset"), button ->
        {
            minecraft.gui.setScreen(new CreatePresetScreen(this));
        }).createNarration(narration -> Component.literal("Create New Preset")).bounds(width / 2 - 105, 30, 105, 20).build();
        addRenderableWidget(createButton);

        Button importButton = Button.builder(Component.translatable("sydavia.text.import_preset"), button ->
        {
            minecraft.gui.setScreen(new ImportPresetScreen(this));
        }).createNarration(narration -> Component.literal("Import Presett")).bounds(width / 2 + 5, 30, 100, 20).build();
        addRenderableWidget(importButton);

        // Back sits 30 pixels above the bottom edge, below the list box that ends at height - 40.
        Button backButton = Button.builder(Component.translatable("gui.back"), button -> onClose())
                .createNarration(narration -> Component.literal("Back"))
                .bounds(width / 2 - 100, height - 30, 200, 20).build();
        addRenderableWidget(backButton);
        // refreshList clamps scrollOffset using height, so it runs here, after the screen size is
        // set.
        refreshList();
    }

    /**
     * The clamp uses (height - 110) / 30, which is the same row count as (listHeight - 10) / 30 in
     * renderButtons because listHeight is height - 100. With height 240 both give 4 rows, so 6
     * presets allow offsets 0 to 2.
     */
    private void refreshList() {
        // A new list each call, in the order returned by getPresetNames, so deleted presets drop
        // out.
        presetsList = new ArrayList<>();
        for (String presetName : PresetsConfig.getPresetNames()) {
            presetsList.add(new PresetEntry(presetName));
        }
        // Keeps the last page filled after a deletion, as mouseScrolled does.
        scrollOffset = Math.max(0, Math.min(scrollOffset, presetsList.size() - (height - 110) / 30));
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        isShiftDown = minecraft.hasShiftDown();
        // The list box starts at y 60 and stops 40 pixels above the bottom; mouseClicked and
        // mouseScrolled repeat these numbers.
        int listY = 60;
        int listHeight = height - 100;
        graphics.text(font, Component.translatable("sydavia.text.your_presets"), width / 2 - 150, listY - 9, Colors.WHITE, false);
        // Integer.MIN_VALUE is 0x80000000, which as ARGB is half-transparent black, darkening the
        // 310-pixel-wide list box.
        graphics.fill(width / 2 - 155, listY, width / 2 + 155, listY + listHeight, Integer.MIN_VALUE);
        if (presetsList.isEmpty()) {
            graphics.centeredText(font, Component.translatable("sydavia.text.no_presets"), width / 2, listY + listHeight / 2, 0xFF888888);
        } else {
            renderButtons(graphics, listY, listHeight, mouseX, mouseY);
        }
        // Popups are drawn after the list so their dimming covers it. The click handlers open a
        // popup only when none is showing, so at most one is drawn.
        if (showingExportPopup) {
            renderExportPopup(graphics, mouseX, mouseY);
        }
        if (showingDeletePopup) {
            renderDeletePopup(graphics, mouseX, mouseY);
        }
    }

    private void renderButtons(GuiGraphicsExtractor graphics, int listY, int listHeight, int mouseX, int mouseY) {
        // Rows start 5 pixels inside the box and step by 30. With listHeight 140, itemsPerPage is
        // 4 and the rows sit at y 65, 95, 125 and 155.
        int yOffset = listY + 5;
        int itemsPerPage = (listHeight - 10) / 30;
        for (int i = scrollOffset; i < presetsList.size() && i < scrollOffset + itemsPerPage; ++i) {
            PresetEntry entry = presetsList.get(i);
            String presetName = entry.name;
            int length = presetName.length();
            // A 30-character name is cut to 23 characters plus "...", 26 in all. The lookup below
            // still uses the full entry.name.
            if (length > 23) {
                presetName = presetName.substring(0, 23);
                presetName = presetName + "...";
            }
            graphics.text(font, presetName, width / 2 - 145, yOffset + 2, Colors.WHITE, false);
            // The preset is looked up again every frame, so the item count is always current.
            int itemCount = PresetsConfig.getPreset(entry.name).size();
            int textX = width / 2 - 145;
            int textY = yOffset + 14;
            graphics.text(font, Component.translatable("sydavia.text.item_count", itemCount), textX, textY, 0xFFAAAAAA, false);
            // Buttons right of centre: Apply at +5 (38 wide), Export at +48 (38), Edit at +91 (30)
            // and Delete at +126 (28), each 20 tall. mouseClicked tests exactly these rectangles.
            int applyX = width / 2 + 5;
            boolean applyHovered = mouseX >= applyX && mouseX <= applyX + 38 && mouseY >= yOffset && mouseY <= yOffset + 20;
            // With a popup open, row buttons lose their hover colour, to match mouseClicked, which
            // ignores row clicks then.
            if (showingDeletePopup || showingExportPopup) {
                applyHovered = false;
            }
            // Across this screen, color(false) is the hovered shade and color(true) the normal
            // one.
            graphics.fill(applyX, yOffset, applyX + 38, yOffset + 20, applyHovered ? Colors.GREEN.color(false) : Colors.GREEN.color(true));
            graphics.centeredText(font, Component.translatable("sydavia.text.apply"), applyX + 19, yOffset + 6, Colors.WHITE);
            int exportX = width / 2 + 48;
            boolean exportHovered = mouseX >= exportX && mouseX <= exportX + 38 && mouseY >= yOffset && mouseY <= yOffset + 20;
            if (showingDeletePopup || showingExportPopup) {
                exportHovered = false;
            }
            graphics.fill(exportX, yOffset, exportX + 38, yOffset + 20, exportHovered ? Colors.ORANGE.color(false) : Colors.ORANGE.color(true));
            graphics.centeredText(font, Component.translatable("sydavia.text.export"), exportX + 19, yOffset + 6, Colors.WHITE);
            int editX = width / 2 + 91;
            boolean editHovered = mouseX >= editX && mouseX <= editX + 30 && mouseY >= yOffset && mouseY <= yOffset + 20;
            if (showingDeletePopup || showingExportPopup) {
                editHovered = false;
            }
            graphics.fill(editX, yOffset, editX + 30, yOffset + 20, editHovered ? Colors.BLUE.color(false) : Colors.BLUE.color(true));
            graphics.centeredText(font, Component.translatable("sydavia.text.edit"), editX + 15, yOffset + 6, Colors.WHITE);
            int deleteX = width / 2 + 126;
            boolean deleteHovered = mouseX >= deleteX && mouseX <= deleteX + 28 && mouseY >= yOffset && mouseY <= yOffset + 20;
            if (showingDeletePopup || showingExportPopup) {
                deleteHovered = false;
            }
            graphics.fill(deleteX, yOffset, deleteX + 28, yOffset + 20, deleteHovered ? Colors.RED.color(false) : Colors.RED.color(true));
            // The label is one supplementary character written as a UTF-16 surrogate pair.
            graphics.centeredText(font, "\uD83D\uDDD1", deleteX + 14, yOffset + 6, Colors.WHITE);
            yOffset += 30;
        }
    }

    /**
     * Holds only the name; the item count and export code are fetched from PresetsConfig by name
     * when needed.
     */
    private record PresetEntry(String name) {
    }

    /**
     * A 320 by 120 box centred on screen; mouseClicked recomputes the same box and button
     * positions.
     */
    private void renderExportPopup(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int popupW = 320;
        int popupH = 120;
        int popupX = width / 2 - popupW / 2;
        int popupY = height / 2 - popupH / 2;
        // Dims the whole screen under the popup box.
        graphics.fill(0, 0, width, height, 0x88000000);
        graphics.fill(popupX, popupY, popupX + popupW, popupY + popupH, 0xFF222222);
        graphics.outline(popupX, popupY, popupW, popupH, Colors.WHITE);
        graphics.centeredText(font, Component.translatable("sydavia.text.export_preset", exportPresetName), width / 2, popupY + 8, Colors.ORANGE.color(false));
        graphics.centeredText(font, Component.translatable("sydavia.text.press_copy_key"), width / 2, popupY + 22, 0xFFAAAAAA);
        graphics.fill(popupX + 8, popupY + 33, popupX + popupW - 8, popupY + 55, 0xFF111111);
        // Shortens the code to fit 296 pixels (popupW - 24) by dropping end characters until the
        // code plus "..." fits. The isEmpty check stops the loop even if "..." alone were too
        // wide, and exportCode itself is unchanged.
        String displayCode = exportCode;
        int maxCodeWidth = popupW - 24;
        if (font.width(displayCode) > maxCodeWidth) {
            while (font.width(displayCode + "...") > maxCodeWidth && !displayCode.isEmpty()) {
                displayCode = displayCode.substring(0, displayCode.length() - 1);
            }
            displayCode = displayCode + "...";
        }
        graphics.text(font, displayCode, popupX + 12, popupY + 40, Colors.GREEN.color(false), false);
        // Copy and Close are 70 by 20, 62 pixels below the popup top, with left edges at width/2 -
        // 80 and width/2 + 10.
        int copyX = width / 2 - 80;
        int copyY = popupY + 62;
        boolean copyHovered = mouseX >= copyX && mouseX <= copyX + 70 && mouseY >= copyY && mouseY <= copyY + 20;
        graphics.fill(copyX, copyY, copyX + 70, copyY + 20, copyHovered ? Colors.ORANGE.color(false) : Colors.ORANGE.color(true));
        graphics.centeredText(font, Component.translatable("sydavia.text.copy"), copyX + 35, copyY + 6, Colors.WHITE);
        int closeX = width / 2 + 10;
        int closeY = popupY + 62;
        boolean closeHovered = mouseX >= closeX && mouseX <= closeX + 70 && mouseY >= closeY && mouseY <= closeY + 20;
        graphics.fill(closeX, closeY, closeX + 70, closeY + 20, closeHovered ? Colors.RED.color(false) : Colors.RED.color(true));
        graphics.centeredText(font, Component.translatable("sydavia.text.close"), closeX + 35, closeY + 6, Colors.WHITE);
        graphics.centeredText(font, Component.translatable("sydavia.text.share_code"), width / 2, popupY + 90, 0xFF888888);
        graphics.centeredText(font, Component.translatable("sydavia.text.other_player_info"), width / 2, popupY + 102, 0xFF888888);
    }

    private void renderDeletePopup(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int popupW = 320;
        int popupH = 118;
        int popupX = width / 2 - popupW / 2;
        int popupY = height / 2 - popupH / 2;
        graphics.fill(0, 0, width, height, 0x88000000);
        // popupY is centred on the full 118, but the box is drawn only 98 tall (popupH - 20).
        graphics.fill(popupX, popupY, popupX + popupW, popupY + popupH - 20, 0xFF222222);
        graphics.outline(popupX, popupY, popupW, popupH - 20, Colors.WHITE);
        // A long name becomes 25 characters on the first frame; on later frames it is cut to the
        // same 22 characters and "..." is appended again, so the text stays stable.
        int length = deletePresetName.length();
        if (length > 22) {
            deletePresetName = deletePresetName.substring(0, 22);
            deletePresetName = deletePresetName + "...";
        }
        graphics.centeredText(font, Component.literal("Are you sure you want to delete: " + deletePresetName + "?"), width / 2, popupY + 8, Colors.ORANGE.color(false));
        graphics.centeredText(font, Component.literal("This will permanently remove the preset and its contents!"), width / 2, popupY + 22, 0xFFAAAAAA);
        // Placed at a fixed offset from the popup's left edge instead of being centred.
        graphics.text(font, "You can hold Shift + Click to skip this popup.", popupX + 46, popupY + 39, 0xFF888888);
        // Confirm and Close sit 60 below the popup top, inside the 98-tall box.
        int confirmX = width / 2 - 80;
        int confirmY = popupY + 60;
        boolean confirmHovered = mouseX >= confirmX && mouseX <= confirmX + 70 && mouseY >= confirmY && mouseY <= confirmY + 20;
        graphics.fill(confirmX, confirmY, confirmX + 70, confirmY + 20, confirmHovered ? Colors.GREEN.color(false) : Colors.GREEN.color(true));
        graphics.centeredText(font, Component.literal("Confirm"), confirmX + 35, confirmY + 6, Colors.WHITE);
        int closeX = width / 2 + 10;
        int closeY = popupY + 60;
        boolean closeHovered = mouseX >= closeX && mouseX <= closeX + 70 && mouseY >= closeY && mouseY <= closeY + 20;
        graphics.fill(closeX, closeY, closeX + 70, closeY + 20, closeHovered ? Colors.RED.color(false) : Colors.RED.color(true));
        graphics.centeredText(font, Component.translatable("sydavia.text.close"), closeX + 35, closeY + 6, Colors.WHITE);
    }

    @Override
    public boolean mouseClicked(@NonNull MouseButtonEvent click, boolean doubleClick) {
        // While the export popup shows, middle and right clicks return false at once without
        // reaching the parent handler.
        if (showingExportPopup) {
            if (click.input() == MouseClick.MIDDLE_CLICK.value() || click.input() == MouseClick.RIGHT_CLICK.value()) {
                return false;
            }
            int popupW = 320;
            int popupH = 120;
            int popupX = width / 2 - popupW / 2;
            int popupY = height / 2 - popupH / 2;
            int copyX = width / 2 - 80;
            int copyY = popupY + 62;
            // Copy shows a toast, closes the popup and puts the whole exportCode on the clipboard.
            if (click.x() >= copyX && click.x() <= copyX + 70 && click.y() >= copyY && click.y() <= copyY + 20) {
                playClickSound();
                SystemToast.add(minecraft.gui.toastManager(), new SystemToast.SystemToastId(4000L), Component.literal("Copied to clipboard!"), Component.literal("Copied export code to clipboard!"));
                showingExportPopup = false;
                minecraft.keyboardHandler.setClipboard(exportCode);
                Loggers.PRESETS_LOGGER.info("Copied preset code to clipboard");
            }
            int closeX = width / 2 + 10;
            int closeY = popupY + 62;
            if (click.x() >= closeX && click.x() <= closeX + 70 && click.y() >= closeY && click.y() <= closeY + 20) {
                playClickSound();
                showingExportPopup = false;
            }
            // A click outside the 320 by 120 box also closes it; a click inside that misses both
            // buttons leaves it open.
            if (click.x() < popupX || click.x() > popupX + popupW || click.y() < popupY || click.y() > popupY + popupH) {
                showingExportPopup = false;
            }
        } else if (showingDeletePopup) {
            if (click.input() == MouseClick.MIDDLE_CLICK.value() || click.input() == MouseClick.RIGHT_CLICK.value()) {
                return false;
            }
            // Same geometry as renderDeletePopup, whose box is popupH - 20 tall.
            int popupW = 320;
            int popupH = 118;
            int popupX = width / 2 - popupW / 2;
            int popupY = height / 2 - popupH / 2;
            int confirmX = width / 2 - 80;
            int confirmY = popupY + 60;
            // Deletes by fullPresetName rather than the shortened display name, then refreshList
            // updates the rows and scrollOffset.
            if (click.x() >= confirmX && click.x() <= confirmX + 70 && click.y() >= confirmY && click.y() <= confirmY + 20) {
                playClickSound();
                PresetsConfig.deletePreset(fullPresetName);
                Loggers.PRESETS_LOGGER.info("Deleted preset: {}", fullPresetName);
                showingDeletePopup = false;
                refreshList();
                Loggers.PRESETS_LOGGER.info("Copied preset code to clipboard");
            }
            int closeX = width / 2 + 10;
            int closeY = popupY + 60;
            if (click.x() >= closeX && click.x() <= closeX + 70 && click.y() >= closeY && click.y() <= closeY + 20) {
                playClickSound();
                showingDeletePopup = false;
            }
            // The bottom edge is the drawn height popupH - 20, so the 20-pixel strip under the box
            // counts as outside and closes the popup.
            if (click.x() < popupX || click.x() > popupX + popupW || click.y() < popupY || click.y() > popupY + popupH - 20) {
                showingDeletePopup = false;
            }
        } else {
            // With no popup, the click code repeats the layout from renderButtons to find the
            // clicked row, starting at scrollOffset and stepping yOffset by 30.
            int listY = 60;
            int listHeight = height - 100;
            int yOffset = listY + 5;
            int itemsPerPage = (listHeight - 10) / 30;
            for (int i = scrollOffset; i < presetsList.size() && i < scrollOffset + itemsPerPage; ++i) {
                PresetEntry entry = presetsList.get(i);
                int applyX = width / 2 + 5;
                if (click.x() >= applyX && click.x() <= applyX + 38 && click.y() >= yOffset && click.y() <= yOffset + 20) {
                    // Apply runs at once, with no confirmation.
                    PresetsConfig.applyPreset(entry.name);
                    playClickSound();
                    Loggers.PRESETS_LOGGER.info("Applied preset: {}", entry.name);
                }
                int exportX = width / 2 + 48;
                if (click.x() >= exportX && click.x() <= exportX + 38 && click.y() >= yOffset && click.y() <= yOffset + 20) {
                    exportPresetName = entry.name;
                    // The export code is computed once here, and the popup and both copy paths
                    // reuse it.
                    exportCode = PresetShareUtils.exportPreset(entry.name);
                    showingExportPopup = true;
                    playClickSound();
                    Loggers.PRESETS_LOGGER.info("Exporting preset: {}", entry.name);
                }
                int editX = width / 2 + 91;
                if (click.x() >= editX && click.x() <= editX + 30 && click.y() >= yOffset && click.y() <= yOffset + 20) {
                    playClickSound();
                    minecraft.gui.setScreen(new EditPresetScreen(this, entry.name));
                }
                int deleteX = width / 2 + 126;
                if (click.x() >= deleteX && click.x() <= deleteX + 28 && click.y() >= yOffset && click.y() <= yOffset + 20) {
                    // Shift + Click deletes at once. A plain click opens the popup, and both name
                    // fields start as entry.name.
                    if (isShiftDown) {
                        Loggers.PRESETS_LOGGER.info("Deleted preset: {}", entry.name);
                        PresetsConfig.deletePreset(entry.name);
                    }
                    if (!isShiftDown) {
                        showingDeletePopup = true;
                        deletePresetName = entry.name;
                        fullPresetName = entry.name;
                    }
                    // refreshList runs whether or not a delete happened, so the rows match
                    // PresetsConfig.
                    refreshList();
                    playClickSound();
                }
                yOffset += 30;
            }
        }
        // Except for the early false returns, every click is also passed on to GlobalScreen's
        // handler, even while a popup is showing.
        return super.mouseClicked(click, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int listY = 60;
        int listHeight = height - 100;
        // Scrolling works only with no popup open and the pointer within the list's vertical
        // range; the horizontal position isn't checked.
        if (!showingExportPopup && !showingDeletePopup && mouseY >= listY && mouseY <= listY + listHeight) {
            int itemsPerPage = (listHeight - 10) / 30;
            int maxScroll = Math.max(0, presetsList.size() - itemsPerPage);
            // A positive verticalAmount scrolls up by lowering the offset. The int cast truncates
            // toward zero, so an amount of 0.5 moves nothing. With 6 presets and 4 rows, maxScroll
            // is 2 and scrolling down from 2 stays at 2.
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) verticalAmount));
        }
        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean keyPressed(@NonNull KeyEvent keyInput) {
        // Escape closes only the export popup and consumes the key.
        if (showingExportPopup && keyInput.isEscape()) {
            showingExportPopup = false;
            return true;
        }
        // The confirmation key deletes like the Confirm button, but without a click sound or log
        // entry.
        if (showingDeletePopup && keyInput.isConfirmation()) {
            PresetsConfig.deletePreset(fullPresetName);
            showingDeletePopup = false;
            refreshList();
        }
        // Copies the whole exportCode like the Copy button, but leaves the popup open.
        if (showingExportPopup && keyInput.isCopy()) {
            SystemToast.add(minecraft.gui.toastManager(), new SystemToast.SystemToastId(4000L), Component.literal("Copied to clipboard!"), Component.literal("Copied export code to clipboard!"));
            minecraft.keyboardHandler.setClipboard(exportCode);
        }
        // Keys still pass to the parent after the popup handling above, except the Escape that
        // closes the export popup.
        return super.keyPressed(keyInput);
    }
}
