/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The player's actions as the server would carry them out; the stand-in does them at once. */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private final ClientPacketListener connection;

    public MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    /** A click in the player's open menu; a click that names another menu is ignored, as the game does. */
    public void handleContainerInput(int containerId, int slotId, int button, ContainerInput input, Player player) {
        if (containerId != player.containerMenu.containerId) {
            System.out.println("[game] click in container " + containerId + " ignored, the open menu is " + player.containerMenu.containerId);
            return;
        }
        connection.send(new ServerboundContainerClickPacket(containerId, slotId, button, input));
        player.containerMenu.clicked(slotId, button, input, player);
    }

    /** Puts the item of the block into the selected hotbar slot. */
    public void handlePickItemFromBlock(BlockPos pos, boolean includeData) {
        Item item = minecraft.level.getBlockState(pos).getBlock().asItem();
        if (item == Items.AIR) return;
        Inventory inventory = minecraft.player.getInventory();
        inventory.setItem(inventory.getSelectedSlot(), new ItemStack(item));
        System.out.println("[pick] " + item + " into hotbar slot " + inventory.getSelectedSlot());
    }

    public void handlePickItemFromEntity(Entity entity, boolean includeData) {
    }
}
