/*
 * Polls the mod's key mappings on each call and acts on them: it opens the blocked-items screen in
 * the configured alignment, saves the held item, flips the filter, runs a raycast, then the
 * inventory drop pass. registerKeyMappings must run on the KeyOptions first, because its mapping
 * fields are null until then. The bypass flag is refreshed before it is read, so drops stop on the
 * same call the key goes down.
 */
package com.sydavia.api.keymapping;

import com.sydavia.api.dropping.DroppingUtils;
import com.sydavia.api.enums.AlignmentMode;
import com.sydavia.api.item.ItemUtil;
import com.sydavia.api.raycasting.RaycastUtils;
import com.sydavia.client.config.BlockedItemsConfig;
import com.sydavia.client.screen.BlockedItemsScreen;
import com.sydavia.client.screen.LeftAlignedScreen;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class KeyHandler {
    private final Minecraft minecraft;
    private final KeyOptions options;

    /**
     * The class that handles key mappings and performs the associated actions.
     */
    public KeyHandler(Minecraft minecraft, KeyOptions options) {
        this.minecraft = minecraft;
        this.options = options;
    }

    /**
     * The class that handles key mappings and performs the associated actions.
     */
    public KeyHandler(KeyOptions options) {
        this(Minecraft.getInstance(), options);
    }

    /**
     * Gets the key options object associated with this key handler.
     * @return KeyOptions class with options stored
     */
    public KeyOptions getOptions() {
        return this.options;
    }

    /**
     * Main method for handling key strokes and events.
     */
    public void handleKeyMappings() {
        // consumeClick runs before the screen check, so a press made while any screen is open is
        // used up and lost.
        if (options.openConfigKey.consumeClick() && minecraft.gui.screen() == null) {
            AlignmentMode alignmentMode = BlockedItemsConfig.getAlignmentMode();
            if (alignmentMode == AlignmentMode.CENTER_ALIGNED) {
                minecraft.gui.setScreen(new BlockedItemsScreen(null));
            } else {
                minecraft.gui.setScreen(new LeftAlignedScreen(null));
            }
        }

        if (options.addHeldItemKey.consumeClick()) {
            ItemStack heldItem = ItemUtil.getHeldItem(minecraft);
            RaycastUtils.sendOverlayAndSave(heldItem);
        }

        if (options.toggleFilterKey.consumeClick()) {
            // The flag lives in a static field of KeyOptions, so every instance sees the change,
            // including the one iterateInventory reads through SydaViaClient.getOptions.
            if (options.isToggled()) {
                minecraft.player.sendOverlayMessage(Component.literal("Filter is now:" + ChatFormatting.RED + " Disabled "));
                options.setToggled(false);
            } else {
                minecraft.player.sendOverlayMessage(Component.literal("Filter is now:" + ChatFormatting.GREEN + " Enabled "));
                options.setToggled(true);
            }
        }

        if (options.addBlockFromViewKey.consumeClick()) {
            RaycastUtils.raycast();
        }

        // isDown follows the key while it is held, unlike consumeClick; when it is true, the
        // setter also records the player's position in ItemUtil.
        options.setIsTemporaryAllowPressed(options.temporaryBypassKey.isDown());

        if (options.isTemporaryAllowPressed() && minecraft.player != null) {
            Component key = options.temporaryBypassKey.getTranslatedKeyMessage();
            String stringKey = key.getString();
            minecraft.player.sendOverlayMessage(Component.literal("Filter is temporarily disabled while" + ChatFormatting.YELLOW + " " + stringKey + ChatFormatting.RESET + " is held"));
        }

        // iterateInventory checks the bypass flag again itself, and also returns when the filter
        // is off or there is no player.
        if (!options.isTemporaryAllowPressed()) {
            DroppingUtils.iterateInventory();
        }
    }
}
