package com.sydavia.api.keymapping;

import com.google.common.collect.Lists;
import com.sydavia.api.item.ItemUtil;
import com.mojang.blaze3d.platform.InputConstants;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

/**
 * The bypass and enabled flags are static and shared by all instances, while the key mappings
 * belong to each instance.
 */
public class KeyOptions {
    private static boolean isTemporaryAllowPressed = false;
    private static boolean isEnabled = true;
    public KeyMapping openConfigKey;
    public KeyMapping temporaryBypassKey;
    public KeyMapping addBlockFromViewKey;
    public KeyMapping toggleFilterKey;
    public KeyMapping addHeldItemKey;
    private final List<KeyMapping> keyMappings = new ReferenceArrayList<>();

    /**
     * Appends the mod's keybinds to the given keybinds, replacing any copies already present.
     * @param keysAll The keybinds
     * @return The keybinds
     */
    private KeyMapping[] process(KeyMapping[] keysAll) {
        // Removing and then re-adding keeps each mod mapping once and after the given keys: [a,
        // m1] with mappings [m1, m2] becomes [a, m1, m2].
        List<KeyMapping> newKeysAll = Lists.newArrayList(keysAll);
        newKeysAll.removeAll(this.keyMappings);

        newKeysAll.addAll(keyMappings);
        return newKeysAll.toArray(KeyMapping[]::new);
    }

    /**
     * Registers the keybindings for the mod.
     */
    public KeyMapping[] registerKeyMappings(KeyMapping[] keys) {
        // All five mappings share the category id "sydavia:category".
        KeyMapping.Category category = new KeyMapping.Category(Identifier.fromNamespaceAndPath("sydavia", "category"));
        // Defaults are K to open the config, left shift to bypass, M to toggle, H to add from
        // view, and semicolon to add the held item. Each call adds five new mappings to
        // keyMappings.
        this.openConfigKey = new KeyMapping("key.sydavia.openconfig", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, category);
        this.keyMappings.add(this.openConfigKey);
        this.temporaryBypassKey = new KeyMapping("key.sydavia.temporarybypass", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_SHIFT, category);
        this.keyMappings.add(this.temporaryBypassKey);
        this.toggleFilterKey = new KeyMapping("key.sydavia.togglefilter", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_M, category);
        this.keyMappings.add(this.toggleFilterKey);
        this.addBlockFromViewKey = new KeyMapping("key.sydavia.addblockfromview", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_H, category);
        this.keyMappings.add(this.addBlockFromViewKey);
        this.addHeldItemKey = new KeyMapping("key.sydavia.addhelditem", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_SEMICOLON, category);
        this.keyMappings.add(this.addHeldItemKey);

        return process(keys);
    }

    /**
     * Gets if the key for temporarily allowing drops is pressed or not.
     * @return If the key is pressed or not.
     */
    public boolean isTemporaryAllowPressed() {
    	return isTemporaryAllowPressed;
    }

    /**
     * Always false.
     */
    @Deprecated(forRemoval = true)
    public boolean isPickupDisabled() {
        return false;
    }

    /**
     * Whether the item blocker filter is on or not.
     * @return Boolean filter on or not
     */
    public boolean isToggled() {
        return isEnabled;
    }

    /**
     * Sets whether the configuration is enabled or not.
     * @param value Boolean value to switch to
     */
    public void setToggled(boolean value) {
        isEnabled = value;
    }

    /**
     * Sets the temporary allow variable while storing the coordinates of the player.
     * @param value Boolean value to switch to
     */
    public void setIsTemporaryAllowPressed(boolean value) {

        // The position is stored only when switching to true with a player present; false keeps
        // the last stored position.
        LocalPlayer player = Minecraft.getInstance().player;
        if (value) {
            if (player != null) {
                ItemUtil.setItemXPos(player.getX());
                ItemUtil.setItemYPos(player.getY());
                ItemUtil.setItemZPos(player.getZ());
            }
        }
        // The flag is set even when there is no player.
        isTemporaryAllowPressed = value;
    }
}
