/*
 * Registers the six key bindings in one shared category through Fabric's helper and stores them in
 * public fields, which stay null until registerKeyMappings has run. It also holds three flags with
 * getters and setters: whether the bypass key counts as held, whether the filter is on, and
 * whether pickup is disabled. Nothing in this class ties the flags to the keys.
 */
package com.sydavia.client.util;

import com.mojang.blaze3d.platform.InputConstants.Type;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public abstract class KeyMappingUtils {
    private static boolean isTemporaryAllowPressed = false;
    /**
     * The filter starts on, so dropBlockedItem acts from the start until it is switched off.
     */
    private static boolean isEnabled = true;
    private static boolean pickupDisabled = false;

    public static KeyMapping openConfigKey;
    public static KeyMapping temporaryBypassKey;
    public static KeyMapping addBlockFromViewKey;
    public static KeyMapping disableAllPickupKey;
    public static KeyMapping toggleFilterKey;
    public static KeyMapping addHeldItemKey;

    public static void registerKeyMappings() {
        // Defaults: K for openConfigKey, left Shift for temporaryBypassKey, O for toggleFilterKey,
        // H for addBlockFromViewKey, comma for disableAllPickupKey and semicolon for
        // addHeldItemKey; all share the sydavia category.
        KeyMapping.Category category = new KeyMapping.Category(Identifier.fromNamespaceAndPath("sydavia", "category"));
        openConfigKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.sydavia.openconfig", Type.KEYSYM, GLFW.GLFW_KEY_K, category));

        temporaryBypassKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.sydavia.temporarybypass", Type.KEYSYM, GLFW.GLFW_KEY_LEFT_SHIFT, category));

        toggleFilterKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.sydavia.togglefilter", Type.KEYSYM, GLFW.GLFW_KEY_O, category));

        addBlockFromViewKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.sydavia.addblockfromview", Type.KEYSYM, GLFW.GLFW_KEY_H, category));

        disableAllPickupKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.sydavia.disableallpickup", Type.KEYSYM, GLFW.GLFW_KEY_COMMA, category));

        addHeldItemKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.sydavia.addhelditem", Type.KEYSYM, GLFW.GLFW_KEY_SEMICOLON, category));
    }

    public static boolean isTemporaryAllowPressed() {
        return isTemporaryAllowPressed;
    }

    public static boolean isPickupDisabled() {
        return pickupDisabled;
    }

    public static void setPickupDisabled(boolean value) {
        pickupDisabled = value;
    }

    /**
     * isToggled reads isEnabled, which setIsEnabled writes.
     */
    public static boolean isToggled() {
        return isEnabled;
    }

    public static void setIsEnabled(boolean value) {
        isEnabled = value;
    }

    public static void setIsTemporaryAllowPressed(boolean value) {
        isTemporaryAllowPressed = value;
    }
}
