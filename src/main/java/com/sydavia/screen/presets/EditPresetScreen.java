/*
 * Lets the user add item ids to, and remove them from, one named preset in PresetsConfig, shown as
 * a scrollable list. itemsList is a snapshot that refreshList rebuilds from
 * PresetsConfig.getPreset at the end of method_25426 and after every add or remove. method_25394
 * and method_25402 read it, so refreshList must run before either is used. Drawing, clicking and
 * scrolling share one layout: a box at y 95, field_22790 - 135 tall, with (height - 10) / 22 rows
 * shown from scrollOffset. Typed ids are normalised and checked against class_7923.field_41178
 * before they are stored.
 */
package com.sydavia.screen.presets;

import com.sydavia.SydaVia;
import com.sydavia.config.PresetsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Screen for editing items in a preset.
 */
public class EditPresetScreen extends class_437 {
    private final class_437 parent;
    private final String presetName;
    private class_342 itemInputField;
    private class_4185 addButton;
    private class_4185 doneButton;

    /**
     * Replaced wholesale by refreshList, never edited in place. Entries keep the order getPreset
     * returns.
     */
    private List<PresetItemEntry> itemsList;
    /**
     * Index of the first visible row. refreshList and method_25401 keep it between 0 and the item
     * count minus the rows per page.
     */
    private int scrollOffset = 0;

    public EditPresetScreen(class_437 parent, String presetName) {
        super(class_2561.method_43470("Edit Preset: " + presetName));
        this.parent = parent;
        this.presetName = presetName;
    }

    @Override
    protected void method_25426() {
        // Item input field
        itemInputField = new class_342(
            this.field_22793,
            this.field_22789 / 2 - 100,
            40,
            200,
            20,
            class_2561.method_43470("Item ID")
        );
        itemInputField.method_1880(256);
        itemInputField.method_47404(class_2561.method_43470("grass block"));
        itemInputField.method_1863(text -> {
        });
        method_25429(itemInputField);
        method_48265(itemInputField);

        // Add button
        addButton = class_4185.method_46430(class_2561.method_43470("Add Item"), button -> {
            String itemId = itemInputField.method_1882().trim();
            if (!itemId.isEmpty()) {
                // Convert to lowercase and replace spaces with underscores
                itemId = itemId.toLowerCase(Locale.ROOT).replace(" ", "_");
                // If it doesn't contain ":", add minecraft: prefix
                if (!itemId.contains(":")) {
                    // Example: "Grass Block" becomes "grass_block" and then
                    // "minecraft:grass_block". An id that already has a namespace, such as
                    // "mymod:Ruby Gem", keeps it and becomes "mymod:ruby_gem".
                    itemId = "minecraft:" + itemId;
                }

                // Validate the item ID
                class_2960 id = class_2960.method_12829(itemId);
                // An id is stored only if method_12829 parses it to non-null and
                // class_7923.field_41178.method_10250 accepts it. Any other id is only logged, and
                // the typed text stays in the field.
                if (id != null && class_7923.field_41178.method_10250(id)) {
                    PresetsConfig.addItemToPreset(presetName, itemId);
                    // The field is cleared only after a successful add. refreshList then rebuilds
                    // the rows so the new id appears on the next frame.
                    itemInputField.method_1852("");
                    refreshList();
                    SydaVia.LOGGER.info("Added item to preset {}: {}", presetName, itemId);
                } else {
                    SydaVia.LOGGER.warn("Invalid item ID: {}", itemId);
                }
            }
        })
        .method_46434(this.field_22789 / 2 - 100, 65, 200, 20)
        .method_46431();
        method_37063(addButton);

        // Done button
        doneButton = class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20)
                .method_46431();
        method_37063(doneButton);

        // Load items
        refreshList();
    }

    /**
     * Each call reads PresetsConfig afresh. The clamp's field_22790 - 145 equals listHeight - 10
     * in the other methods. For example, with field_22790 = 240 that gives 95 / 22 = 4 rows, so 6
     * ids at scrollOffset 3 become offset 2. Because method_25426 calls this again when it reruns,
     * the offset is also re-clamped to the new height.
     */
    private void refreshList() {
        itemsList = new ArrayList<>();
        for (String itemId : PresetsConfig.getPreset(presetName)) {
            itemsList.add(new PresetItemEntry(itemId));
        }
        // Keeps the last page filled after a removal, as method_25401 does.
        scrollOffset = Math.max(0, Math.min(scrollOffset, itemsList.size() - (this.field_22790 - 145) / 22));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Draw title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFFFF);

        // Draw text field
        itemInputField.method_25394(context, mouseX, mouseY, delta);

        // Render items list
        int listY = 95;
        // Must stay equal to listHeight in method_25402 and method_25401. For example, field_22790
        // = 240 gives a 105-tall box holding 4 rows.
        int listHeight = this.field_22790 - 135;

        context.method_51433(this.field_22793, "Items in preset: " + itemsList.size(),
            this.field_22789 / 2 - 103, listY - 8, 0xFFFFFFFF, false);

        // Draw list background
        context.method_25294(this.field_22789 / 2 - 105, listY, this.field_22789 / 2 + 105, listY + listHeight, 0x80000000);

        if (itemsList.isEmpty()) {
            context.method_25300(this.field_22793,
                "No items in this preset yet", this.field_22789 / 2, listY + listHeight / 2, 0xFF888888);
        } else {
            // Render items
            int yOffset = listY + 5;
            int itemsPerPage = (listHeight - 10) / 22;

            // Draws at most itemsPerPage rows, 22 apart from y 100, starting at scrollOffset.
            for (int i = scrollOffset; i < itemsList.size() && i < scrollOffset + itemsPerPage; i++) {
                PresetItemEntry entry = itemsList.get(i);

                // Render item icon
                class_1799 stack = entry.getItemStack();
                // getItemStack returns class_1799.field_8037 for ids it cannot resolve. This check
                // skips only the icon; the text and X are still drawn.
                if (stack != null && !stack.method_7960()) {
                    context.method_51427(stack, this.field_22789 / 2 - 95, yOffset);
                }

                // Render item name
                String displayText = entry.itemId;
                // Ids longer than 25 characters are cut to 22 plus "...", 25 in all, so a
                // 30-character id shows its first 22. Removal still uses the full entry.itemId.
                if (displayText.length() > 25) {
                    displayText = displayText.substring(0, 22) + "...";
                }
                context.method_51433(this.field_22793, displayText, this.field_22789 / 2 - 75, yOffset + 4, 0xFFFFFFFF, false);

                // Draw remove button
                int removeX = this.field_22789 / 2 + 70;
                int removeY = yOffset;
                // The X is drawn text, not a widget. This hover box, 20 by 16 at width/2+70, must
                // match the hit box tested in method_25402.
                boolean hovered = mouseX >= removeX && mouseX <= removeX + 20
                        && mouseY >= removeY && mouseY <= removeY + 16;
                context.method_51433(this.field_22793, "X", removeX, removeY + 4,
                    hovered ? 0xFFFF5555 : 0xFFAAAAAA, false);

                yOffset += 22;
            }
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Check text field
        if (itemInputField.method_25402(click, doubled)) {
            method_25395(itemInputField);
            return true;
        }

        // Check remove buttons in list
        int listY = 95;
        int listHeight = this.field_22790 - 135;
        int yOffset = listY + 5;
        int itemsPerPage = (listHeight - 10) / 22;

        // Walks the same visible rows with the same offsets as method_25394 to find which X was
        // hit.
        for (int i = scrollOffset; i < itemsList.size() && i < scrollOffset + itemsPerPage; i++) {
            PresetItemEntry entry = itemsList.get(i);

            // Check remove button
            int removeX = this.field_22789 / 2 + 70;
            int removeY = yOffset;
            if (click.comp_4798() >= removeX && click.comp_4798() <= removeX + 20
                    && click.comp_4799() >= removeY && click.comp_4799() <= removeY + 16) {
                PresetsConfig.removeItemFromPreset(presetName, entry.itemId);
                // Returns right after one removal, because itemsList has been replaced and the
                // loop's indexes refer to the old list.
                refreshList();
                return true;
            }

            yOffset += 22;
        }

        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Enter key to add item
        if (input.method_74230() && itemInputField.method_25370()) {
            // Repeats the Add button's normalisation and validation, so a change to one belongs in
            // the other.
            String itemId = itemInputField.method_1882().trim();
            if (!itemId.isEmpty()) {
                // Convert to lowercase and replace spaces with underscores
                itemId = itemId.toLowerCase(Locale.ROOT).replace(" ", "_");
                // If it doesn't contain ":", add minecraft: prefix
                if (!itemId.contains(":")) {
                    itemId = "minecraft:" + itemId;
                }

                // Validate the item ID
                class_2960 id = class_2960.method_12829(itemId);
                if (id != null && class_7923.field_41178.method_10250(id)) {
                    PresetsConfig.addItemToPreset(presetName, itemId);
                    itemInputField.method_1852("");
                    refreshList();
                    SydaVia.LOGGER.info("Added item to preset {}: {}", presetName, itemId);
                } else {
                    SydaVia.LOGGER.warn("Invalid item ID: {}", itemId);
                }
            }
            // Consumed even for an empty or rejected id, so the key reaches neither the field nor
            // the superclass.
            return true;
        }

        if (itemInputField.method_25370() && itemInputField.method_25404(input)) {
            return true;
        }

        return super.method_25404(input);
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (itemInputField.method_25370() && itemInputField.method_25400(input)) {
            return true;
        }
        return super.method_25400(input);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int listY = 95;
        int listHeight = this.field_22790 - 135;

        // Scrolling is taken only within the list's vertical band; elsewhere it goes to the
        // superclass. With 10 ids and 4 rows, maxScroll is 6. A verticalAmount of 1 lowers
        // scrollOffset by one, so positive amounts move toward the top.
        if (mouseY >= listY && mouseY <= listY + listHeight) {
            int itemsPerPage = (listHeight - 10) / 22;
            int maxScroll = Math.max(0, itemsList.size() - itemsPerPage);
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int)verticalAmount));
            return true;
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            // The parent is shown only when field_22787 is non-null.
            this.field_22787.method_1507(this.parent);
        }
    }

    /**
     * Helper class for preset item entries.
     */
    private static class PresetItemEntry {
        final String itemId;

        PresetItemEntry(String itemId) {
            this.itemId = itemId;
        }

        class_1799 getItemStack() {
            // A null parse result, a null lookup or any exception all end in the field_8037
            // fallback, so one bad stored id does not stop the list from drawing.
            try {
                class_2960 id = class_2960.method_12829(itemId);
                if (id != null) {
                    class_1792 item = (class_1792) class_7923.field_41178.method_63535(id);
                    if (item != null) {
                        return new class_1799(item);
                    }
                }
            } catch (Exception e) {
                // Ignore invalid items
            }
            return class_1799.field_8037;
        }
    }
}
