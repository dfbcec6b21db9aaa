/*
 * Picks the block under the camera within 20 blocks and adds its item to the blocked-items config,
 * telling the player with an overlay message. raycast turns the hit block into an item, sends cave
 * vines and kelp plants through specialBlockCheck, then calls sendOverlayAndSave. The static
 * sendOverlay flag is shared: raycast sets it from the block's item, and specialBlockCheck may
 * overwrite it before it is read.
 */
package com.sydavia.api.raycasting;

import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.logging.Loggers;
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

public abstract class RaycastUtils {
    private static final Minecraft client = Minecraft.getInstance();
    private static boolean sendOverlay = true;
    private static final double RAY_DISTANCE = 20.0;

    /**
     * Filled lazily by addSpecialBlocksToList; a block found here has its item replaced by
     * specialBlockCheck.
     */
    private static final ArrayList<Block> specialBlockList = new ArrayList<>();

    public static void raycast() {
        Entity camera = client.getCameraEntity();

        if (camera != null) {
            addSpecialBlocksToList();

            // Fraction of the current tick, so the ray starts from the camera's rendered position.
            float partialTicks = client.getDeltaTracker().getGameTimeDeltaPartialTick(false);
            // The false flag leaves fluids out of the hit test, so water does not stop the ray.
            HitResult hitResult = camera.pick(RAY_DISTANCE, partialTicks, false);
            boolean isBlockHit = hitResult.getType() == HitResult.Type.BLOCK;

            if (isBlockHit) {
                BlockPos hitPos = ((BlockHitResult) hitResult).getBlockPos();
                BlockState blockState = client.level.getBlockState(hitPos);
                Block block = blockState.getBlock();
                ItemStack item = block.asItem().getDefaultInstance();
                sendOverlay = (item != Items.AIR.getDefaultInstance());

                // specialBlockCheck also rewrites sendOverlay, so for these blocks its result
                // replaces the decision made just above.
                if (specialBlockList.contains(block)) item = specialBlockCheck(blockState);
                if (sendOverlay) sendOverlayAndSave(item);
            }

            Loggers.CLIENT_LOGGER.info("Ray distance: {}, Hit block: {}", RAY_DISTANCE, isBlockHit);
        }
    }

    public static void sendOverlayAndSave(ItemStack item) {
        String itemDetails = ItemUtil.getItemDetails(item, BlockedItemsConfig.getItemIdMode());

        // Air has nothing to block, so there is no message or config change.
        if (item.getItem() == Items.AIR) return;

        // Checking first keeps duplicates out of the config and only reports them.
        if (BlockedItemsConfig.isBlocked(item)) {
            client.player.sendOverlayMessage(
                    Component.literal("§e" + itemDetails + "§r is already in your blocked items list!")
            );
        } else {
            client.player.sendOverlayMessage(
                    Component.literal("Added§e " + itemDetails + "§r to your blocked items list!")
            );
            BlockedItemsConfig.addBlockedItem(item);
        }
    }

    // Maps blocks whose own item is not the one the player expects (vines with berries, kelp plants)
    private static ItemStack specialBlockCheck(BlockState blockState) {
        Block block = blockState.getBlock();

        // Assume a mapping is found; only the fall-through below clears the flag.
        sendOverlay = true;

        if (CaveVines.hasGlowBerries(blockState)) {
            Loggers.CLIENT_LOGGER.info("This block has glow berries");
            return Items.GLOW_BERRIES.getDefaultInstance();
        }

        if (block == Blocks.KELP_PLANT) {
            return Items.KELP.getDefaultInstance();
        }

        // For example, cave vines without berries end here, raycast then sees sendOverlay false
        // and shows nothing.
        sendOverlay = false;

        return Items.AIR.getDefaultInstance();
    }

    private static void addSpecialBlocksToList() {
        // Non-empty means already filled, so repeated raycasts add no duplicates.
        if (!specialBlockList.isEmpty()) return;

        specialBlockList.add(Blocks.CAVE_VINES);
        specialBlockList.add(Blocks.CAVE_VINES_PLANT);
        specialBlockList.add(Blocks.KELP_PLANT);
    }
}
