/*
 * Lists every stored preset from PresetsConfig with per-row Apply, Export, Edit and Delete
 * controls, and opens the create and import screens from two top buttons. The rows and their
 * controls are not widgets: the render method and the click handler each compute the same layout
 * (30-pixel rows starting at y 65, controls at fixed offsets from the horizontal center), so the
 * two must be changed together. scrollOffset selects the first visible row and is clamped by both
 * the scroll handler and refreshList. Export opens a popup, tracked by showingExportPopup, that
 * captures clicks, scrolling and Escape until it is closed.
 */
package com.sydavia.screen.presets;

import com.sydavia.SydaVia;
import com.sydavia.config.PresetsConfig;
import com.sydavia.util.PresetShareUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Screen for managing all presets.
 */
public class PresetsScreen extends class_437 {
    /**
     * Screen restored by method_25419 when Back is pressed.
     */
    private final class_437 parent;

    private class_4185 createButton;
    private class_4185 importButton;
    private class_4185 backButton;

    /**
     * Snapshot of preset names built by refreshList. Row clicks index into it through
     * scrollOffset, so it must be rebuilt after any change to the stored presets.
     */
    private List<PresetEntry> presetsList;
    /**
     * Index of the first visible row, kept between 0 and size minus the rows per page, or at 0
     * when every row fits.
     */
    private int scrollOffset = 0;

    // Export popup state
    private boolean showingExportPopup = false;
    /**
     * exportCode and exportPresetName are set together when a row's Export control is clicked.
     * exportCode is what Copy and Ctrl+C put on the clipboard.
     */
    private String exportCode = "";
    private String exportPresetName = "";

    public PresetsScreen(class_437 parent) {
        super(class_2561.method_43470("Manage Presets"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Create new preset button
        createButton = class_4185.method_46430(class_2561.method_43470("Create New Preset"), button -> {
            if (field_22787 != null) {
                field_22787.method_1507(new CreatePresetScreen(this));
            }
        })
        .method_46434(field_22789 / 2 - 105, 30, 105, 20)
        .method_46431();
        method_37063(createButton);

        // Import preset button
        importButton = class_4185.method_46430(class_2561.method_43470("Import Preset"), button -> {
            if (field_22787 != null) {
                field_22787.method_1507(new ImportPresetScreen(this));
            }
        })
        .method_46434(field_22789 / 2 + 5, 30, 100, 20)
        .method_46431();
        method_37063(importButton);

        // Back button
        backButton = class_4185.method_46430(class_2561.method_43470("Back"), button -> method_25419())
                .method_46434(field_22789 / 2 - 100, field_22790 - 30, 200, 20)
                .method_46431();
        method_37063(backButton);

        // Rebuilds the rows from the current config each time the widgets are built.
        refreshList();
    }

    /**
     * The clamp uses (height - 110) / 30, the same rows-per-page value as (listHeight - 10) / 30
     * elsewhere. Example: at height 400, 9 rows fit; after deleting down to 10 presets, an offset
     * of 3 is clamped to 1.
     */
    private void refreshList() {
        presetsList = new ArrayList<>();
        for (String presetName : PresetsConfig.getPresetNames()) {
            presetsList.add(new PresetEntry(presetName));
        }
        // Keeps the last page filled after a deletion, as method_25401 does.
        scrollOffset = Math.max(0, Math.min(scrollOffset, presetsList.size() - (field_22790 - 110) / 30));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Title
        context.method_27534(field_22793, field_22785, field_22789 / 2, 15, 0xFFFFFFFF);

        // Presets list
        int listY = 60;
        // The list box runs from y 60 down to 40 pixels above the bottom, which leaves room for
        // the Back button at height - 30.
        int listHeight = field_22790 - 100;

        context.method_51433(field_22793, "Your Presets:", field_22789 / 2 - 150, listY - 9, 0xFFFFFFFF, false);
        context.method_25294(field_22789 / 2 - 155, listY, field_22789 / 2 + 155, listY + listHeight, 0x80000000);

        if (presetsList.isEmpty()) {
            context.method_25300(field_22793, "No presets yet. Create one!", field_22789 / 2, listY + listHeight / 2, 0xFF888888);
        } else {
            int yOffset = listY + 5;
            // Each row takes 30 pixels, and 10 pixels go to padding. Example: at height 300,
            // listHeight is 200 and (200 - 10) / 30 gives 6 rows.
            int itemsPerPage = (listHeight - 10) / 30;

            for (int i = scrollOffset; i < presetsList.size() && i < scrollOffset + itemsPerPage; i++) {
                PresetEntry entry = presetsList.get(i);

                // Preset name
                context.method_51433(field_22793, entry.name, field_22789 / 2 - 145, yOffset + 2, 0xFFFFFFFF, false);

                // Item count
                int itemCount = PresetsConfig.getPreset(entry.name).size();
                context.method_51433(field_22793, itemCount + " items", field_22789 / 2 - 145, yOffset + 14, 0xFFAAAAAA, false);

                // Apply button
                int applyX = field_22789 / 2 + 5;
                // Hover tests use inclusive bounds, the same as the click tests in method_25402,
                // so an edge pixel both highlights and triggers a control.
                boolean applyHovered = mouseX >= applyX && mouseX <= applyX + 38 && mouseY >= yOffset && mouseY <= yOffset + 20;
                context.method_25294(applyX, yOffset, applyX + 38, yOffset + 20, applyHovered ? 0xFF55FF55 : 0xFF33AA33);
                context.method_25300(field_22793, "Apply", applyX + 19, yOffset + 6, 0xFFFFFFFF);

                // Export button
                int exportX = field_22789 / 2 + 48;
                boolean exportHovered = mouseX >= exportX && mouseX <= exportX + 38 && mouseY >= yOffset && mouseY <= yOffset + 20;
                context.method_25294(exportX, yOffset, exportX + 38, yOffset + 20, exportHovered ? 0xFFFFAA00 : 0xFFAA7700);
                context.method_25300(field_22793, "Export", exportX + 19, yOffset + 6, 0xFFFFFFFF);

                // Edit button
                int editX = field_22789 / 2 + 91;
                boolean editHovered = mouseX >= editX && mouseX <= editX + 30 && mouseY >= yOffset && mouseY <= yOffset + 20;
                context.method_25294(editX, yOffset, editX + 30, yOffset + 20, editHovered ? 0xFF5555FF : 0xFF3333AA);
                context.method_25300(field_22793, "Edit", editX + 15, yOffset + 6, 0xFFFFFFFF);

                // Delete button
                int deleteX = field_22789 / 2 + 126;
                boolean deleteHovered = mouseX >= deleteX && mouseX <= deleteX + 28 && mouseY >= yOffset && mouseY <= yOffset + 20;
                context.method_25294(deleteX, yOffset, deleteX + 28, yOffset + 20, deleteHovered ? 0xFFFF5555 : 0xFFAA3333);
                context.method_25300(field_22793, "\uD83D\uDDD1", deleteX + 14, yOffset + 6, 0xFFFFFFFF);

                yOffset += 30;
            }
        }

        // Export popup
        if (showingExportPopup) {
            // Drawn last, so the dark overlay and the popup cover the list rows.
            renderExportPopup(context, mouseX, mouseY);
        }
    }

    /**
     * Draws a 320 by 120 box centered on screen, with a 1-pixel border made of four thin
     * rectangles. The Copy and Close positions computed here are repeated exactly in method_25402.
     */
    private void renderExportPopup(class_332 context, int mouseX, int mouseY) {
        int popupW = 320;
        int popupH = 120;
        int popupX = field_22789 / 2 - popupW / 2;
        int popupY = field_22790 / 2 - popupH / 2;

        // Dark overlay
        context.method_25294(0, 0, field_22789, field_22790, 0x88000000);

        // Popup background
        context.method_25294(popupX, popupY, popupX + popupW, popupY + popupH, 0xFF222222);
        context.method_25294(popupX, popupY, popupX + popupW, popupY + 1, 0xFFAAAAAA);
        context.method_25294(popupX, popupY + popupH - 1, popupX + popupW, popupY + popupH, 0xFFAAAAAA);
        context.method_25294(popupX, popupY, popupX + 1, popupY + popupH, 0xFFAAAAAA);
        context.method_25294(popupX + popupW - 1, popupY, popupX + popupW, popupY + popupH, 0xFFAAAAAA);

        // Title
        context.method_25300(field_22793, "Export: " + exportPresetName, field_22789 / 2, popupY + 8, 0xFFFFAA00);

        // Instructions
        context.method_25300(field_22793, "Press Ctrl+C to copy the code below:", field_22789 / 2, popupY + 22, 0xFFAAAAAA);

        // Code display (truncated if needed)
        context.method_25294(popupX + 8, popupY + 33, popupX + popupW - 8, popupY + 55, 0xFF111111);

        // Trims characters from the end until the code plus "..." fits within 296 pixels (popup
        // width 320 minus 24). Only the clipboard gets the full code.
        String displayCode = exportCode;
        int maxCodeWidth = popupW - 24;
        if (field_22793.method_1727(displayCode) > maxCodeWidth) {
            // Truncate with ellipsis
            while (field_22793.method_1727(displayCode + "...") > maxCodeWidth && !displayCode.isEmpty()) {
                displayCode = displayCode.substring(0, displayCode.length() - 1);
            }
            displayCode += "...";
        }
        context.method_51433(field_22793, displayCode, popupX + 12, popupY + 40, 0xFF55FF55, false);

        // Copy button
        int copyX = field_22789 / 2 - 80;
        int copyY = popupY + 62;
        boolean copyHovered = mouseX >= copyX && mouseX <= copyX + 70 && mouseY >= copyY && mouseY <= copyY + 20;
        context.method_25294(copyX, copyY, copyX + 70, copyY + 20, copyHovered ? 0xFFFFAA00 : 0xFFAA7700);
        context.method_25300(field_22793, "Copy", copyX + 35, copyY + 6, 0xFFFFFFFF);

        // Close button
        int closeX = field_22789 / 2 + 10;
        int closeY = popupY + 62;
        boolean closeHovered = mouseX >= closeX && mouseX <= closeX + 70 && mouseY >= closeY && mouseY <= closeY + 20;
        context.method_25294(closeX, closeY, closeX + 70, closeY + 20, closeHovered ? 0xFFFF5555 : 0xFFAA3333);
        context.method_25300(field_22793, "Close", closeX + 35, closeY + 6, 0xFFFFFFFF);

        // Help text
        context.method_25300(field_22793, "Share this code with other players!", field_22789 / 2, popupY + 90, 0xFF888888);
        context.method_25300(field_22793, "They can paste it using 'Import Preset'.", field_22789 / 2, popupY + 102, 0xFF888888);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // Handle export popup clicks
        if (showingExportPopup) {
            // Same geometry as renderExportPopup; changing one without the other makes clicks miss
            // the drawn controls.
            int popupW = 320;
            int popupH = 120;
            int popupX = field_22789 / 2 - popupW / 2;
            int popupY = field_22790 / 2 - popupH / 2;

            // Copy button
            int copyX = field_22789 / 2 - 80;
            int copyY = popupY + 62;
            if (click.comp_4798() >= copyX && click.comp_4798() <= copyX + 70 &&
                click.comp_4799() >= copyY && click.comp_4799() <= copyY + 20) {
                if (field_22787 != null) {
                    // Copies the full exportCode, not the truncated text shown in the popup.
                    field_22787.field_1774.method_1455(exportCode);
                    SydaVia.LOGGER.info("Copied preset code to clipboard");
                }
                return true;
            }

            // Close button
            int closeX = field_22789 / 2 + 10;
            int closeY = popupY + 62;
            if (click.comp_4798() >= closeX && click.comp_4798() <= closeX + 70 &&
                click.comp_4799() >= closeY && click.comp_4799() <= closeY + 20) {
                showingExportPopup = false;
                return true;
            }

            // Click outside popup to close
            if (click.comp_4798() < popupX || click.comp_4798() > popupX + popupW ||
                click.comp_4799() < popupY || click.comp_4799() > popupY + popupH) {
                showingExportPopup = false;
            }

            return true; // Consume all clicks when popup is open
        }

        // Row hit testing repeats the render layout: the same first row at y 65, the same row
        // count and the same 30-pixel step, so row i here is the row drawn at that position.
        int listY = 60;
        int listHeight = field_22790 - 100;

        int yOffset = listY + 5;
        int itemsPerPage = (listHeight - 10) / 30;

        for (int i = scrollOffset; i < presetsList.size() && i < scrollOffset + itemsPerPage; i++) {
            PresetEntry entry = presetsList.get(i);

            // Apply button
            int applyX = field_22789 / 2 + 5;
            if (click.comp_4798() >= applyX && click.comp_4798() <= applyX + 38 &&
                click.comp_4799() >= yOffset && click.comp_4799() <= yOffset + 20) {
                PresetsConfig.applyPreset(entry.name);
                SydaVia.LOGGER.info("Applied preset: {}", entry.name);
                return true;
            }

            // Export button
            int exportX = field_22789 / 2 + 48;
            if (click.comp_4798() >= exportX && click.comp_4798() <= exportX + 38 &&
                click.comp_4799() >= yOffset && click.comp_4799() <= yOffset + 20) {
                exportPresetName = entry.name;
                // The code is built when the popup opens, from the preset's items at that moment;
                // later edits are not reflected until Export is clicked again.
                exportCode = PresetShareUtils.exportPreset(entry.name, PresetsConfig.getPreset(entry.name));
                showingExportPopup = true;
                SydaVia.LOGGER.info("Exporting preset: {}", entry.name);
                return true;
            }

            // Edit button
            int editX = field_22789 / 2 + 91;
            if (click.comp_4798() >= editX && click.comp_4798() <= editX + 30 &&
                click.comp_4799() >= yOffset && click.comp_4799() <= yOffset + 20) {
                if (field_22787 != null) {
                    field_22787.method_1507(new EditPresetScreen(this, entry.name));
                }
                return true;
            }

            // Delete button
            int deleteX = field_22789 / 2 + 126;
            if (click.comp_4798() >= deleteX && click.comp_4798() <= deleteX + 28 &&
                click.comp_4799() >= yOffset && click.comp_4799() <= yOffset + 20) {
                // Deleting and then refreshing replaces presetsList and clamps scrollOffset.
                // Returning right away stops the loop from going on over the rebuilt list with the
                // old row positions.
                PresetsConfig.deletePreset(entry.name);
                refreshList();
                SydaVia.LOGGER.info("Deleted preset: {}", entry.name);
                return true;
            }

            yOffset += 30;
        }

        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolls only while the pointer is over the list box and no popup is open. Each whole
        // wheel unit moves one row, a positive amount lowers the offset, and the int cast drops
        // fractional amounts such as 0.5. Example: with 12 presets and 6 rows per page, maxScroll
        // is 6.
        int listY = 60;
        int listHeight = field_22790 - 100;

        if (!showingExportPopup && mouseY >= listY && mouseY <= listY + listHeight) {
            int itemsPerPage = (listHeight - 10) / 30;
            int maxScroll = Math.max(0, presetsList.size() - itemsPerPage);

            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) verticalAmount));
            return true;
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25404(class_11908 keyInput) {
        // While the popup is open, Escape closes only the popup and consumes the key. After the
        // copy key, the event still goes on to the default handling.
        if (showingExportPopup) {
            // ESC to close popup
            if (keyInput.method_74231()) {
                showingExportPopup = false;
                return true;
            }
            // Ctrl+C to copy
            if (keyInput.method_74242()) {
                field_22787.field_1774.method_1455(exportCode);
            }
        }
        return super.method_25404(keyInput);
    }

    /**
     * Switches the client back to the parent screen; when the client reference is null, nothing
     * happens.
     */
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    /**
     * Row model that holds only the preset name; item counts are looked up from PresetsConfig on
     * every render instead of being cached here.
     */
    private static class PresetEntry {
        final String name;

        PresetEntry(String name) {
            this.name = name;
        }
    }
}
