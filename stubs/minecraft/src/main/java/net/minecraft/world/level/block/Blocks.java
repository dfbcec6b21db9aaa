/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only a few of the game's blocks are declared here.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block());
    public static final Block STONE = register("stone", new Block());
    public static final Block GRASS_BLOCK = register("grass_block", new Block());
    public static final Block DIRT = register("dirt", new Block());
    public static final Block COBBLESTONE = register("cobblestone", new Block());
    public static final Block OAK_PLANKS = register("oak_planks", new Block());
    public static final Block OAK_LOG = register("oak_log", new Block());
    public static final Block SAND = register("sand", new Block());
    public static final Block GRAVEL = register("gravel", new Block());
    public static final Block GLASS = register("glass", new Block());
    public static final Block TORCH = register("torch", new Block());
    public static final Block CHEST = register("chest", new Block());
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block());
    public static final Block PLAYER_HEAD = register("player_head", new Block());
    public static final Block KELP = register("kelp", new Block());
    public static final Block KELP_PLANT = register("kelp_plant", new Block());
    public static final Block CAVE_VINES = register("cave_vines", new CaveVinesBlock());
    /**
     * The plant part reuses CaveVinesBlock here; the game gives it its own class,
     * CaveVinesPlantBlock, which also implements CaveVines.
     */
    public static final Block CAVE_VINES_PLANT = register("cave_vines_plant", new CaveVinesBlock());

    private Blocks() {
    }

    /** Loads this class, so every block is registered. */
    public static void bootstrap() {
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
    }
}
