package com.sydavia.api.dropping;

import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.api.logging.Loggers;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.BlockedItemsConfig;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * Drops blocked or temporarily blocked items from the local player's inventory by simulating
 * clicks.
 */
public class DroppingUtils {
    public static ArrayList<ItemStack> tempBlockedItems = new ArrayList<>();
    private static final Minecraft client = Minecraft.getInstance();

    public static CreativeModeTab creativeTab;

    public static void iterateInventory() {
        KeyOptions options = SydaViaClient.getOptions();
        LocalPlayer player = client.player;
        if (player == null) return;
        if (options.isTemporaryAllowPressed()) return;
        if (!options.isToggled()) return;
        // i is the slot's number in the inventory menu, so each slot is clicked at its own index.
        for (int i = 0; i < player.inventoryMenu.slots.size(); i ++) {
            ItemStack stack = player.inventoryMenu.getSlot(i).getItem();

            if (!stack.isEmpty() && (BlockedItemsConfig.isBlocked(stack) || isTemporarilyBlocked(stack))) {
                Loggers.CLIENT_LOGGER.info("Dropping blocked item from slot {}: {}", i, stack.getItem());
                // With no game mode, nothing is dropped even though the drop was logged.
                if (client.gameMode != null) {
                    try {
                        // The offset follows the open screen: slot 10 under a three-row
                        // ContainerScreen is clicked as 28, and under an AnvilScreen as 4. Under
                        // such a screen the clicks carry its menu's id, and only the main and
                        // hotbar slots (9-44) have a place in that menu.
                        int slotOffset = getSlotOffset(client.gui.screen());
                        if (slotOffset != 0 && (i < 9 || i > 44)) continue;
                        int containerId = slotOffset == 0 ? player.inventoryMenu.containerId : player.containerMenu.containerId;
                        client.gameMode.handleContainerInput(containerId, i + slotOffset, 0, ContainerInput.PICKUP, player);
                        // The first click picks the slot up onto the cursor; the second clicks
                        // outside every slot, so the carried stack is thrown.
                        client.gameMode.handleContainerInput(containerId, AbstractContainerMenu.SLOT_CLICKED_OUTSIDE, 0, ContainerInput.PICKUP, player);
                        ItemUtil.isItemDropped = true;
                    } catch (Exception e) {
                        Loggers.CLIENT_LOGGER.error("Failed to drop item via interaction manager", e);
                        // Fallback path: sends a drop action, drops locally and removes the items.
                        // It then returns, so later slots wait for the next call.
                        player.connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.DROP_ITEM, player.blockPosition(), player.getDirection()));
                        player.drop(stack, false);
                        player.getInventory().removeItem(i, stack.getCount());
                        return;
                    }
                }
            }
        }
    }

    /**
     * Temporary blocks match by item, so a re-synced or split stack of that item still counts.
     */
    public static boolean isTemporarilyBlocked(ItemStack stack) {
        return tempBlockedItems.stream().anyMatch(blocked -> ItemStack.isSameItem(blocked, stack));
    }

    /**
     * Each check overwrites the one before, so the last matching type wins. Any other screen, or
     * none, gives 0.
     */
    private static int getSlotOffset(Screen screen) {
        int slotOffset = 0;
        if (screen instanceof ContainerScreen) {
            // The chest's own slots come first: 18 for three rows, 45 for six.
            slotOffset = ((ContainerScreen) screen).getMenu().slots.size() - 45;
        }
        if (screen instanceof CraftingScreen) {
            slotOffset = 1;
        }
        if (screen instanceof AnvilScreen) {
            slotOffset = -6;
        }
        if (screen instanceof HopperScreen) {
            slotOffset = -4;
        }
        return slotOffset;
    }
}
