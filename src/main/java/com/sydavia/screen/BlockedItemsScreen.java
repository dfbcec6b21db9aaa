/*
 * Lets the user edit the blocked item list held by BlockedItemsConfig. A text field with an Add
 * button turns typed input into a namespaced id. A hand-drawn, scrollable list shows each blocked
 * id with an icon, a remove X and, for player heads, a gear that opens PlayerHeadConfigScreen. The
 * rows are not widgets: method_25394 draws them and method_25402 recomputes the same geometry to
 * hit-test clicks, so those two and method_25401's scroll math must stay in step. blockedItemsList
 * is a snapshot that refreshList() rebuilds after every config change, and child screens get this
 * screen as their parent.
 */
package com.sydavia.screen;

import com.sydavia.SydaVia;
import com.sydavia.config.BlockedItemsConfig;
import com.sydavia.screen.presets.PresetsScreen;

import java.util.ArrayList;
import java.util.HashSet;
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

public class BlockedItemsScreen extends class_437 {
    /**
     * Screen that method_25419 shows again when this one is closed.
     */
    private final class_437 parent;
    private class_342 itemInputField;
    private class_4185 addButton;
    private class_4185 clearAllButton;
    private class_4185 presetsButton;
    private class_4185 optionsButton;
    private class_4185 helpButton;
    private class_4185 doneButton;
    /**
     * Snapshot of the config's blocked ids, not a live view, so it must be rebuilt after each
     * change; order comes from the HashSet copy and is not sorted.
     */
    private List<BlockedItemEntry> blockedItemsList;
    /**
     * Index of the first visible row, kept by method_25401 within 0 to max(0, size -
     * itemsPerPage).
     */
    private int scrollOffset = 0;
    
    public BlockedItemsScreen(class_437 parent) {
        super(class_2561.method_43470("Blocked Items Configuration"));
        this.parent = parent;
    }
    
    @Override
    protected void method_25426() {
        // Text field for keyboard input
        itemInputField = new class_342(
            this.field_22793, 
            this.field_22789 / 2 - 100, 
            40, 
            200, 
            20, 
            class_2561.method_43470("Item ID")
        );
        itemInputField.method_1880(256);
        itemInputField.method_47404(class_2561.method_43470("minecraft:rotten_flesh"));
        itemInputField.method_1863(text -> {
            // Allow any text
        });
        this.method_25429(itemInputField);
        this.method_48265(itemInputField);
        
        // Add button
        addButton = class_4185.method_46430(class_2561.method_43470("Add Item"), button -> {
            // Worked example: " Rotten Flesh " trims to "Rotten Flesh", lowercases to "rotten
            // flesh", becomes "rotten_flesh" and, having no colon, is stored as
            // "minecraft:rotten_flesh". method_25404 repeats these steps for its key path, so any
            // change here must be made there too.
            String itemId = itemInputField.method_1882().trim();
            if (!itemId.isEmpty()) {
                // Convert to lowercase and replace spaces with underscores
                itemId = itemId.toLowerCase(Locale.ROOT).replace(" ", "_");
                
                // Auto-add minecraft: if no namespace is specified
                if (!itemId.contains(":")) {
                    // Any colon counts as a namespace, so "foo:bar" keeps its own namespace.
                    itemId = "minecraft:" + itemId;
                }
                
                // Validate the item ID
                class_2960 id = class_2960.method_12829(itemId);
                // method_12829 gives null for text it cannot parse, and only ids that also pass
                // class_7923.field_41178.method_10250 are stored; otherwise the id is only logged
                // and the field keeps its text.
                if (id != null && class_7923.field_41178.method_10250(id)) {
                    BlockedItemsConfig.addBlockedItem(itemId);
                    itemInputField.method_1852("");
                    refreshList();
                    SydaVia.LOGGER.info("Added blocked item: {}", itemId);
                } else {
                    SydaVia.LOGGER.warn("Invalid item ID: {}", itemId);
                }
            }
        }).method_46434(this.field_22789 / 2 - 100, 65, 200, 20).method_46431();
        this.method_37063(addButton);

        // Clear All button
        clearAllButton = class_4185.method_46430(class_2561.method_43470("Clear All"), button -> {
            // Remove all items
            for (String itemId : new HashSet<>(BlockedItemsConfig.getBlockedItems())) {
                // Each removal goes through removeBlockedItem, which saves the file once per item;
                // iterating a copy keeps the walked set from changing under the loop.
                BlockedItemsConfig.removeBlockedItem(itemId);
            }
            refreshList();
            // Reset after the list is emptied so the next entries added start at the top.
            scrollOffset = 0;
            SydaVia.LOGGER.info("Cleared all blocked items");
        }).method_46434(this.field_22789 / 2 - 100, 90, 200, 20).method_46431();
        this.method_37063(clearAllButton);
        
        // Help button (small button in bottom right)
        helpButton = class_4185.method_46430(class_2561.method_43470("?"), button -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new HelpScreen(this));
            }
        }).method_46434(this.field_22789 / 2 + 105, this.field_22790 - 30, 20, 20).method_46431();
        // Bottom row, left to right relative to the centre: Options -200 to -105, Done -100 to
        // +100, this button +105 to +125 and Presets +130 to +225, all 20 high at field_22790 -
        // 30.
        this.method_37063(helpButton);
        
        // Options button
        optionsButton = class_4185.method_46430(class_2561.method_43470("Options"), button -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new OptionsScreen(this));
            }
        }).method_46434(this.field_22789 / 2 - 200, this.field_22790 - 30, 95, 20).method_46431();
        this.method_37063(optionsButton);
        
        // Presets button
        presetsButton = class_4185.method_46430(class_2561.method_43470("Presets"), button -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new PresetsScreen(this));
            }
        }).method_46434(this.field_22789 / 2 + 130, this.field_22790 - 30, 95, 20).method_46431();
        this.method_37063(presetsButton);
        
        // Done button
        doneButton = class_4185.method_46430(class_2561.method_43470("Done"), button -> {
            method_25419();
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20).method_46431();
        this.method_37063(doneButton);
        
        // Building the first snapshot here means render and click handling never see a null list.
        refreshList();
    }
    
    private void refreshList() {
        blockedItemsList = new ArrayList<>();
        for (String itemId : BlockedItemsConfig.getBlockedItems()) {
            blockedItemsList.add(new BlockedItemEntry(itemId));
        }
        SydaVia.LOGGER.info("Refreshed list, {} blocked items", blockedItemsList.size());
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFFFF);
        
        // The input field is only a selectable child, so it is drawn here
        itemInputField.method_25394(context, mouseX, mouseY, delta);
        
        // List header
        int listY = 120;
        // A fixed top of 120 and a 40 pixel bottom margin; method_25402 and method_25401 recompute
        // the same two values.
        int listHeight = this.field_22790 - 160;
        
        // Draw "Blocked Items" label
        context.method_51433(
            this.field_22793,
            "Blocked Items: " + blockedItemsList.size(),
            this.field_22789 / 2 - 95,
            listY - 8,
            0xFFFFFFFF,
            false
        );
        
        // Draw a background box for the list
        context.method_25294(this.field_22789 / 2 - 105, listY, this.field_22789 / 2 + 105, listY + listHeight, 0x80000000);
        
        // Draw blocked items list
        if (blockedItemsList.isEmpty()) {
            // Placeholder text centred both ways in the list box.
            context.method_25300(
                this.field_22793,
                "No blocked items yet",
                this.field_22789 / 2,
                listY + listHeight / 2,
                0xFF888888
            );
        } else {
            int yOffset = listY + 5;
            // Rows sit 22 pixels apart inside 5 pixels of padding at each end; a screen 240 high
            // gives listHeight 80 and (80 - 10) / 22 = 3 visible rows, and a screen short enough
            // to make this zero or negative draws no rows.
            int itemsPerPage = (listHeight - 10) / 22;
            
            // Starts at scrollOffset and stops at whichever comes first, the list end or the page
            // end.
            for (int i = scrollOffset; i < blockedItemsList.size() && i < scrollOffset + itemsPerPage; i++) {
                BlockedItemEntry entry = blockedItemsList.get(i);
                
                // Try to render item icon
                class_1799 stack = entry.getItemStack();
                // getItemStack falls back to class_1799.field_8037 for ids it cannot resolve, and
                // this check decides whether an icon is drawn at all.
                if (stack != null && !stack.method_7960()) {
                    context.method_51427(stack, this.field_22789 / 2 - 95, yOffset);
                }
                
                // Draw item name
                String displayText = entry.itemId;
                // Ids over 25 characters are cut to 22 plus "...", e.g.
                // minecraft:light_blue_stained_glass_pane becomes minecraft:light_blue_s...,
                // keeping the text clear of the gear and X columns.
                if (displayText.length() > 25) {
                    displayText = displayText.substring(0, 22) + "...";
                }
                context.method_51433(
                    this.field_22793,
                    displayText,
                    this.field_22789 / 2 - 75,
                    yOffset + 4,
                    0xFFFFFFFF,
                    false
                );
                
                // Draw configure button for player heads
                if (entry.itemId.equals("minecraft:player_head")) {
                    // The gear at centre +45 and the X at centre +70 each get a 20 by 16 hover
                    // box, so the two never overlap, and with rows 22 apart neither do boxes in
                    // adjacent rows; method_25402 must use the same offsets.
                    int configX = this.field_22789 / 2 + 45;
                    int configY = yOffset;
                    
                    boolean configHovered = mouseX >= configX && mouseX <= configX + 20 &&
                                          mouseY >= configY && mouseY <= configY + 16;
                    
                    context.method_51433(
                        this.field_22793,
                        "\u2699",  // Gear symbol
                        configX,
                        configY + 4,
                        configHovered ? 0xFFFFFFAA : 0xFFAAAA00,
                        false
                    );
                }
                
                // Draw remove button
                int removeX = this.field_22789 / 2 + 70;
                int removeY = yOffset;
                
                boolean hovered = mouseX >= removeX && mouseX <= removeX + 20 &&
                                mouseY >= removeY && mouseY <= removeY + 16;
                
                context.method_51433(
                    this.field_22793,
                    "X",
                    removeX,
                    removeY + 4,
                    hovered ? 0xFFFF5555 : 0xFFAAAAAA,
                    false
                );
                
                yOffset += 22;
            }
        }
    }
    
    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // Check if click is on the text field first
        if (itemInputField.method_25402(click, doubleClick)) {
            // Focusing the field on click is what lets method_25404 and method_25400 route keys to
            // it.
            this.method_25395(itemInputField);
            return true;
        }
        
        // Same geometry as method_25394; if the drawn layout changes, these values must change
        // with it, or clicks land on the wrong row.
        int listY = 120;
        int listHeight = this.field_22790 - 160;
        int yOffset = listY + 5;
        int itemsPerPage = (listHeight - 10) / 22;
        
        // Check if a configure or remove button was clicked
        for (int i = scrollOffset; i < blockedItemsList.size() && i < scrollOffset + itemsPerPage; i++) {
            BlockedItemEntry entry = blockedItemsList.get(i);
            
            // Check if configure button was clicked (only for player heads)
            if (entry.itemId.equals("minecraft:player_head")) {
                int configX = this.field_22789 / 2 + 45;
                int configY = yOffset;
                
                // comp_4798 is tested against the x bounds and comp_4799 against the y bounds,
                // both inclusive.
                if (click.comp_4798() >= configX && click.comp_4798() <= configX + 20 &&
                    click.comp_4799() >= configY && click.comp_4799() <= configY + 16) {
                    
                    // Navigate to player head config screen
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(new PlayerHeadConfigScreen(this));
                    }
                    // The click counts as handled even when field_22787 is null.
                    return true;
                }
            }
            
            // Check if remove button was clicked
            int removeX = this.field_22789 / 2 + 70;
            int removeY = yOffset;
            
            if (click.comp_4798() >= removeX && click.comp_4798() <= removeX + 20 &&
                click.comp_4799() >= removeY && click.comp_4799() <= removeY + 16) {
                
                // Returns straight after rebuilding, since the rows below this one have shifted
                // and the loop's positions no longer match the list.
                BlockedItemsConfig.removeBlockedItem(entry.itemId);
                refreshList();
                SydaVia.LOGGER.info("Removed blocked item: {}", entry.itemId);
                return true;
            }
            
            yOffset += 22;
        }
        
        // Clicks that miss the field and every row control fall through to the screen's buttons.
        return super.method_25402(click, doubleClick);
    }
    
    @Override
    public boolean method_25404(class_11908 input) {
        // Handle Enter key in text field
        if (input.method_74230() && itemInputField.method_25370()) {
            String itemId = itemInputField.method_1882().trim();
            if (!itemId.isEmpty()) {
                // Convert to lowercase and replace spaces with underscores
                itemId = itemId.toLowerCase(Locale.ROOT).replace(" ", "_");
                
                // Auto-add minecraft: if no namespace is specified
                if (!itemId.contains(":")) {
                    itemId = "minecraft:" + itemId;
                }
                
                // Validate the item ID
                class_2960 id = class_2960.method_12829(itemId);
                // Same validation as the Add button: nothing is stored unless the id parses and
                // passes the field_41178 check.
                if (id != null && class_7923.field_41178.method_10250(id)) {
                    BlockedItemsConfig.addBlockedItem(itemId);
                    itemInputField.method_1852("");
                    refreshList();
                    SydaVia.LOGGER.info("Added blocked item: {}", itemId);
                } else {
                    SydaVia.LOGGER.warn("Invalid item ID: {}", itemId);
                }
            }
            return true;
        }
        
        // Pass to text field if it's focused
        if (itemInputField.method_25370()) {
            // Other keys go to the focused field first, and super handles whatever it does not
            // consume.
            if (itemInputField.method_25404(input)) {
                return true;
            }
        }
        
        return super.method_25404(input);
    }
    
    @Override
    public boolean method_25400(class_11905 input) {
        // Let the text field handle char input
        if (itemInputField.method_25370()) {
            if (itemInputField.method_25400(input)) {
                return true;
            }
        }
        return super.method_25400(input);
    }
    
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int listY = 120;
        int listHeight = this.field_22790 - 160;
        
        // Acts only while the pointer is vertically inside the list box; its horizontal position
        // is not checked.
        if (mouseY >= listY && mouseY <= listY + listHeight) {
            int itemsPerPage = (listHeight - 10) / 22;
            // maxScroll is 0 when every row fits; e.g. 5 items with 3 rows per page allow offsets
            // 0 to 2.
            int maxScroll = Math.max(0, blockedItemsList.size() - itemsPerPage);
            // A positive verticalAmount lowers the offset; the (int) cast truncates, so 1.0 moves
            // one row and 0.5 moves none.
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int)verticalAmount));
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }
    
    @Override
    public void method_25419() {
        // Shows the parent instead of simply closing, so going back leads to the screen that
        // opened this one; with field_22787 null nothing happens.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
    
    /**
     * Holds one id string; getItemStack builds a new stack on every call, which means every frame
     * for each visible row.
     */
    private static class BlockedItemEntry {
        final String itemId;
        
        BlockedItemEntry(String itemId) {
            this.itemId = itemId;
        }
        
        class_1799 getItemStack() {
            // Any exception from parsing or lookup is swallowed and the fallback returned, so a
            // bad id in the config still gets its text row.
            try {
                class_2960 id = class_2960.method_12829(itemId);
                if (id != null) {
                    class_1792 item = class_7923.field_41178.method_63535(id);
                    if (item != null) {
                        return new class_1799(item);
                    }
                }
            } catch (Exception e) {
                // Invalid identifier
            }
            return class_1799.field_8037;
        }
    }
}
