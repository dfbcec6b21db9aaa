/*
 * Shows a fixed page of usage text for the item blocker, with a single Back button that returns to
 * whichever screen opened it. Each frame, method_25394 draws every line left-aligned at
 * field_22789 / 2 - 150 while moving a y cursor down the page, so the button is the only
 * interactive part.
 */
package com.sydavia.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class HelpScreen extends class_437 {
    /**
     * Screen restored by method_25419; BlockedItemsScreen passes itself here.
     */
    private final class_437 parent;
    private class_4185 backButton;
    
    public HelpScreen(class_437 parent) {
        super(class_2561.method_43470("How to Use - Item Blocker"));
        this.parent = parent;
    }
    
    @Override
    protected void method_25426() {
        // Back calls method_25419, so the button and any other path to that method return to
        // parent the same way.
        backButton = class_4185.method_46430(class_2561.method_43470("Back"), button -> {
            method_25419();
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20).method_46431();
        this.method_37063(backButton);
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFFFF);
        
        // y is a cursor: plain lines move it by lineHeight (12), headings by lineHeight + 5 (17)
        // and section ends by lineHeight * 2 (24). Traced: intro at 40, "How to use:" at 64, steps
        // at 81 to 129, examples heading at 153, examples at 170 to 218, "Tips:" at 242, tips at
        // 259 to 283. Only the Back button depends on field_22790.
        int y = 40;
        int lineHeight = 12;
        
        // Main description
        context.method_51433(
            this.field_22793,
            "This mod prevents you from picking up items you don't want.",
            this.field_22789 / 2 - 150,
            y,
            0xFFAAAAAA,
            false
        );
        // A blank line separates the intro from the first heading.
        y += lineHeight * 2;
        
        // How to use section
        context.method_51433(
            this.field_22793,
            "How to use:",
            this.field_22789 / 2 - 150,
            y,
            0xFF55FF55,
            false
        );
        // Headings get 5 extra pixels below them to set them apart from their items.
        y += lineHeight + 5;
        
        // Item lines are white, the intro is grey and the headings are coloured, all with a full
        // 0xFF alpha byte.
        context.method_51433(
            this.field_22793,
            "1. Press K to open the config menu (you can change this keybind)",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        y += lineHeight;
        
        context.method_51433(
            this.field_22793,
            "2. Type an item name in the text field",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        y += lineHeight;
        
        context.method_51433(
            this.field_22793,
            "3. Press Enter or click 'Add Item' to block that item",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        y += lineHeight;
        
        context.method_51433(
            this.field_22793,
            "4. Walk over the item and it won't be picked up",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        y += lineHeight;
        
        context.method_51433(
            this.field_22793,
            "5. Click the X next to an item to unblock it",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        y += lineHeight * 2;
        
        // Examples section
        context.method_51433(
            this.field_22793,
            "Item name examples:",
            this.field_22789 / 2 - 150,
            y,
            0xFF55FF55,
            false
        );
        y += lineHeight + 5;
        
        // These examples follow BlockedItemsScreen's input handling: trim, lowercase, spaces to
        // underscores, then minecraft: added when no colon is present.
        context.method_51433(
            this.field_22793,
            "- rotten flesh  (auto-converts to minecraft:rotten_flesh)",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        y += lineHeight;
        
        context.method_51433(
            this.field_22793,
            "- Grass Block  (auto-converts to minecraft:grass_block)",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        y += lineHeight;
        
        context.method_51433(
            this.field_22793,
            "- DIAMOND SWORD  (auto-converts to minecraft:diamond_sword)",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        y += lineHeight;
        
        // Input containing a colon keeps its own namespace and only goes through the lowercase and
        // underscore steps.
        context.method_51433(
            this.field_22793,
            "- minecraft:oak_log  (use full ID if you want)",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        y += lineHeight;
        
        context.method_51433(
            this.field_22793,
            "- modname:custom_item  (works with modded items too)",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        // Section gap before the tips.
        y += lineHeight * 2;
        
        // Tips section
        context.method_51433(
            this.field_22793,
            "Tips:",
            this.field_22789 / 2 - 150,
            y,
            0xFF55FFFF,
            false
        );
        y += lineHeight + 5;
        
        context.method_51433(
            this.field_22793,
            "- The mod auto-converts: Capitals -> lowercase, Spaces -> underscores",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        y += lineHeight;
        
        context.method_51433(
            this.field_22793,
            "- Use 'Clear All' to remove all blocked items at once",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        y += lineHeight;
        
        context.method_51433(
            this.field_22793,
            "- Scroll in the list if you have many blocked items",
            this.field_22789 / 2 - 150,
            y,
            0xFFFFFFFF,
            false
        );
        y += lineHeight;
    }
    
    @Override
    public void method_25419() {
        // With field_22787 null nothing happens and this screen stays open.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
