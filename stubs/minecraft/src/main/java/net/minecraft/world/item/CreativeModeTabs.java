/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.item;

import java.util.List;

/**
 * Tabs here hold short fixed item lists, and allTabs gives only five; the game has more tabs, each
 * filled with far more items.
 */
public final class CreativeModeTabs {
    public static final CreativeModeTab BUILDING_BLOCKS = new CreativeModeTab("buildingBlocks", CreativeModeTab.Type.CATEGORY,
            List.of(Items.STONE, Items.COBBLESTONE, Items.OAK_LOG, Items.OAK_PLANKS, Items.GLASS));
    public static final CreativeModeTab NATURAL_BLOCKS = new CreativeModeTab("natural", CreativeModeTab.Type.CATEGORY,
            List.of(Items.GRASS_BLOCK, Items.DIRT, Items.SAND, Items.GRAVEL, Items.KELP, Items.GLOW_BERRIES));
    public static final CreativeModeTab COMBAT = new CreativeModeTab("combat", CreativeModeTab.Type.CATEGORY,
            List.of(Items.DIAMOND_SWORD, Items.BOW, Items.ARROW, Items.SPECTRAL_ARROW));
    public static final CreativeModeTab INGREDIENTS = new CreativeModeTab("ingredients", CreativeModeTab.Type.CATEGORY,
            List.of(Items.STICK, Items.COAL, Items.DIAMOND, Items.IRON_INGOT, Items.GOLD_INGOT, Items.ROTTEN_FLESH, Items.BONE));
    public static final CreativeModeTab INVENTORY = new CreativeModeTab("inventory", CreativeModeTab.Type.INVENTORY, List.of());
    private static final List<CreativeModeTab> TABS = List.of(BUILDING_BLOCKS, NATURAL_BLOCKS, COMBAT, INGREDIENTS, INVENTORY);

    private CreativeModeTabs() {
    }

    public static CreativeModeTab getDefaultTab() {
        return BUILDING_BLOCKS;
    }

    public static List<CreativeModeTab> allTabs() {
        return TABS;
    }
}
