/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Only a small part of the game's items is declared, so the others are absent from the registry.
 */
public final class Items {
    public static final Item AIR = block(Blocks.AIR);
    public static final Item STONE = block(Blocks.STONE);
    public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item COBBLESTONE = block(Blocks.COBBLESTONE);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
    public static final Item OAK_LOG = block(Blocks.OAK_LOG);
    public static final Item SAND = block(Blocks.SAND);
    public static final Item GRAVEL = block(Blocks.GRAVEL);
    public static final Item GLASS = block(Blocks.GLASS);
    public static final Item TORCH = block(Blocks.TORCH);
    public static final Item CHEST = block(Blocks.CHEST);
    public static final Item CRAFTING_TABLE = block(Blocks.CRAFTING_TABLE);
    public static final Item PLAYER_HEAD = block(Blocks.PLAYER_HEAD);
    public static final Item KELP = block(Blocks.KELP);
    public static final Item GLOW_BERRIES = item("glow_berries");
    public static final Item STICK = item("stick");
    public static final Item COAL = item("coal");
    public static final Item DIAMOND = item("diamond");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item GOLD_INGOT = item("gold_ingot");
    public static final Item FLINT = item("flint");
    public static final Item FEATHER = item("feather");
    public static final Item STRING = item("string");
    public static final Item BONE = item("bone");
    public static final Item GUNPOWDER = item("gunpowder");
    public static final Item SPIDER_EYE = item("spider_eye");
    public static final Item ROTTEN_FLESH = item("rotten_flesh");
    public static final Item LEATHER = item("leather");
    public static final Item EGG = item("egg");
    public static final Item APPLE = item("apple");
    public static final Item BREAD = item("bread");
    public static final Item WHEAT_SEEDS = item("wheat_seeds");
    public static final Item ENDER_PEARL = item("ender_pearl");
    public static final Item ARROW = item("arrow");
    public static final Item SPECTRAL_ARROW = item("spectral_arrow");
    public static final Item BOW = item("bow");
    public static final Item DIAMOND_SWORD = item("diamond_sword");
    public static final Item IRON_PICKAXE = item("iron_pickaxe");

    static {
        // Glow berries keep their own name but are the item that places cave vines.
        Item.BY_BLOCK.put(Blocks.CAVE_VINES, GLOW_BERRIES);
    }

    private Items() {
    }

    /** Loads this class, so every item is registered. */
    public static void bootstrap() {
    }

    /**
     * Each of these becomes a plain Item here, while the game gives items such as the bow, arrow
     * and egg their own classes.
     */
    private static Item item(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item block(Block block) {
        return Registry.register(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), item);
    }
}
