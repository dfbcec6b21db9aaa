/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Draws the hotbar: each of the nine stacks with its count. */
public class Hud {
    private final Minecraft minecraft;

    public Hud(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void extractHotbar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Player player = minecraft.player;
        for (int slot = 0; slot < 9; slot++) {
            int x = Gui.WIDTH / 2 - 88 + slot * 20;
            int y = Gui.HEIGHT - 19;
            extractSlot(graphics, x, y, deltaTracker, player, player.getInventory().getItem(slot), slot + 1);
        }
    }

    private void extractSlot(GuiGraphicsExtractor graphics, int x, int y, DeltaTracker deltaTracker, Player player, ItemStack stack, int seed) {
        if (!stack.isEmpty()) {
            graphics.item(player, stack, x, y, seed);
            graphics.itemDecorations(minecraft.font, stack, x, y);
        }
    }
}
