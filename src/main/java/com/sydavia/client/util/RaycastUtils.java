/*
 * Casts a ray from the camera entity, turns the targeted block into an item stack and adds that
 * item to the blocked items config, showing an overlay message either way. raycast drives the
 * flow, and specialBlockCheck swaps in items for blocks registered by addSpecialBlocksToList,
 * which must run first for that swap to happen. The static sendOverlay flag is written by both
 * raycast and specialBlockCheck before the private sendOverlay method reads it.
 */
package com.sydavia.client.util;

import com.sydavia.api.enums.ItemIDMode;
import com.sydavia.api.item.ItemUtil;
import com.sydavia.client.config.BlockedItemsConfig;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CaveVines;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.apache.commons.lang3.text.WordUtils;
import org.jetbrains.annotations.NotNull;

public abstract class RaycastUtils {
    private static final Minecraft client = Minecraft.getInstance();
    /**
     * Reset on every block hit to false when the block's item is empty, then overridden by
     * specialBlockCheck for listed blocks.
     */
    private static boolean sendOverlay = true;
    private static final double RAY_DISTANCE = 20.0D;
    /**
     * Filled only by addSpecialBlocksToList; while it is empty, raycast never remaps a block.
     */
    private static final ArrayList<Block> specialBlockList = new ArrayList<>();

    public static void raycast() {
        Entity entity = client.getCameraEntity();

        if (entity != null) {
            // Passing false leaves fluids out, so the ray goes through water to the block beyond;
            // a miss gives a non-BLOCK result and nothing is added.
            HitResult raycast = entity.pick(RAY_DISTANCE, 0.0F, false);
            boolean hitBlock = raycast.getType() == HitResult.Type.BLOCK;

            if (hitBlock) {
                LoggingUtils.CLIENT_LOGGER.info("Ray distance: {}, Hit block: {}", RAY_DISTANCE, hitBlock);
                BlockPos blockPos = ((BlockHitResult) raycast).getBlockPos();
                BlockState blockState = client.level.getBlockState(blockPos);
                Block block = blockState.getBlock();
                ItemStack stack = block.asItem().getDefaultInstance();
                // A block with no item form yields an empty stack, which must not be added, so the
                // overlay is suppressed unless the special mapping below supplies an item.
                sendOverlay = !stack.isEmpty();

                if (specialBlockList.contains(block)) {
                    stack = specialBlockCheck(blockState);
                }

                sendOverlay(stack, sendOverlay);
            }
            LoggingUtils.CLIENT_LOGGER.info("Ray distance: {}, Hit block: {}", RAY_DISTANCE, hitBlock);
        }
    }

    public static String getItemName(String itemId, boolean shouldCapitalise) {
        // Drops everything up to and including the first colon, so "minecraft:glow_berries"
        // becomes "glow berries", capitalised to "Glow Berries"; with no colon, indexOf gives -1,
        // start is empty and the id stays whole.
        int colon = itemId.indexOf(":");
        String start = itemId.substring(0, colon + 1);
        String visualId = itemId.replace(start, "");
        visualId = visualId.replace("_", " ");
        if (shouldCapitalise) visualId = WordUtils.capitalizeFully(visualId);

        return visualId;
    }

    public static String getItemName(@NotNull ItemStack item) {
        return item.getItem().getName(item).getString();
    }

    private static void sendOverlay(ItemStack stack, boolean shouldSend) {
        if (shouldSend) {
            String visualId = getItemName(stack);
            // In item-id mode the overlay shows the text from ItemUtil instead of the display
            // name.
            if (BlockedItemsConfig.getItemIdMode() == ItemIDMode.USE_ITEM_ID) visualId = ItemUtil.getItemDetails(stack, ItemIDMode.USE_ITEM_ID);

            // Checking first keeps duplicates out of the config; only a new item is added.
            if (isAlreadyBlocked(stack)) {
                client.player.sendOverlayMessage(Component.literal("§e" + visualId + "§r is already in your blocked items list!"));
            } else {
                client.player.sendOverlayMessage(Component.literal("Added§e " + visualId + "§r to your blocked items list!"));
                BlockedItemsConfig.addBlockedItem(stack);
            }
        }
    }

    // Maps blocks whose own item form differs from what they drop to the matching item
    private static ItemStack specialBlockCheck(BlockState state) {
        Block block = state.getBlock();
        ItemStack stack;

        if (CaveVines.hasGlowBerries(state)) {
            stack = Items.GLOW_BERRIES.getDefaultInstance();
            sendOverlay = true;
            LoggingUtils.CLIENT_LOGGER.info("This block has glow berries");
        } else if (block == Blocks.KELP_PLANT) {
            stack = Items.KELP.getDefaultInstance();
            sendOverlay = true;
        } else {
            // Cave vines without berries fall through to here, giving an empty stack and no
            // overlay.
            stack = Items.AIR.getDefaultInstance();
            sendOverlay = false;
        }

        return stack;
    }

    public static boolean isAlreadyBlocked(ItemStack stack) {
        return BlockedItemsConfig.isBlocked(stack);
    }

    public static void addSpecialBlocksToList() {
        specialBlockList.add(Blocks.CAVE_VINES);
        specialBlockList.add(Blocks.CAVE_VINES_PLANT);
        specialBlockList.add(Blocks.KELP_PLANT);
    }
}
