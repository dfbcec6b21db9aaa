/*
 * Static state and helpers for throwing blocked items out of the local player's inventory.
 * dropBlockedItem does nothing while the bypass flag is set or the filter is off. Otherwise it
 * scans every inventory slot and throws each stack that BlockedItemsConfig blocks, or that matches
 * an item in the temporary list filled by addBlockedItem, using two simulated menu clicks. The
 * remaining fields and accessors hold flags and stacks for other code.
 */
package com.sydavia.client.util;

import com.sydavia.client.config.BlockedItemsConfig;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import static com.sydavia.client.util.LoggingUtils.CLIENT_LOGGER;

public abstract class DroppingUtils {
    /**
     * Matched by item alone, so a listed stack blocks every stack of that item whatever its count
     * or components.
     */
    public static ArrayList<ItemStack> tempBlockedItems = new ArrayList<>();
    public static boolean isItemFromGround = false;

    private static final Minecraft client = Minecraft.getInstance();
    private static ItemStack droppedStack;
    private static ItemStack itemStack;
    public static boolean isItemUsed = false;
    public static boolean isItemDropped = false;
    public static double itemYPos;
    public static CreativeModeTab creativeTab;

    public static void dropBlockedItem() {
        LocalPlayer player = client.player;
        if (player == null) return;
        if (KeyMappingUtils.isTemporaryAllowPressed()) return;
        if (!KeyMappingUtils.isToggled()) return;

        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            // Worked mapping: hotbar slot 3 gives menu slot 39, main slots 9-35 keep their
            // numbers, slot 36 gives 8, slot 39 gives 5, and the offhand 40 gives 45.
            ItemStack stack = player.getInventory().getItem(i);

            // Hotbar slots 0-8 sit at menu slots 36-44, armor 36-39 (feet to head) at 8-5 and the
            // offhand 40 at 45
            int menuSlot = (i < 9) ? (i + 36) : (i < 36) ? i : (i < 40) ? 44 - i : 45;

            // Empty slots are skipped before any lookup.
            if (!stack.isEmpty() && (BlockedItemsConfig.isBlocked(stack) || tempBlockedItems.stream().anyMatch(blocked -> ItemStack.isSameItem(blocked, stack)))) {
                CLIENT_LOGGER.info("Dropping blocked item from slot {}: {}", i, stack.getItem());
                if (client.gameMode != null) {
                    try {
                        // Pick up the stack, then click outside the window to throw it. The
                        // slot numbers are the inventory menu's, so the clicks carry its id.
                        client.gameMode.handleContainerInput(player.inventoryMenu.containerId, menuSlot, 0, ContainerInput.PICKUP, player);
                        client.gameMode.handleContainerInput(player.inventoryMenu.containerId, AbstractContainerMenu.SLOT_CLICKED_OUTSIDE, 0, ContainerInput.PICKUP, player);
                        // Records that this filter just threw an item and that it did not come
                        // from the ground.
                        isItemFromGround = false;
                        isItemDropped = true;
                    } catch (Exception e) {
                        CLIENT_LOGGER.error("Failed to drop item via interaction manager", e);
                        // If the clicks throw, the fallback drops the stack through the player,
                        // removes that slot's count from the inventory and sends a drop-item
                        // action for the player's position and facing.
                        player.drop(stack, false);
                        player.getInventory().removeItem(i, stack.getCount());
                        player.connection.send(new ServerboundPlayerActionPacket(
                                ServerboundPlayerActionPacket.Action.DROP_ITEM,
                                player.blockPosition(),
                                player.getDirection()
                        ));
                    }
                }
            }
        }
    }

    /**
     * Appends without checking for duplicates. Stacks are matched later by their item.
     */
    public static void addBlockedItem(ItemStack stack) {
        tempBlockedItems.add(stack);
    }

    public static void addHeldItem(ItemStack itemStack) {
        // An empty stack returns early; others join the saved BlockedItemsConfig list, unlike
        // addBlockedItem's temporary list.
        if (itemStack != null && itemStack.isEmpty()) return;
        BlockedItemsConfig.addBlockedItem(itemStack);
    }

    public static ItemStack getDroppedStack() {
        return droppedStack;
    }

    public static ItemStack getItemStack() {
        return itemStack;
    }

    public static void setDroppedStack(ItemStack itemStack) {
        DroppingUtils.droppedStack = itemStack;
    }

    public static void setItemStack(ItemStack stack) {
        DroppingUtils.itemStack = stack;
    }

    public static ItemStack getHeldItem() {
        return client.player.getInventory().getSelectedItem();
    }
}
