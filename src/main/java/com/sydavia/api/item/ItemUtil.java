package com.sydavia.api.item;

import com.sydavia.api.enums.ItemIDMode;
import com.sydavia.api.records.ItemEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.apache.commons.text.WordUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Static holder for shared item state; setters store values as given, with no checks.
 */
public class ItemUtil {
    public static boolean isItemFromGround = false;
    /**
     * Set to true by DroppingUtils after a drop; nothing in this class resets it.
     */
    public static boolean isItemDropped = false;

    public static ItemStack droppedStack;
    public static ItemStack itemStack;
    /**
     * Filled with the player's position by KeyOptions when the bypass key is held, or by setPos.
     */
    private static double itemXPos;
    private static double itemYPos;
    private static double itemZPos;
    private static float bobOffset;
    private static int age;
    private static float visualRotation;
    private static float yRot;
    private static int health;
    public static boolean isItemFromMenu = false;

    /**
     * Gets the submitted item name from a registry string id and optionally capitalises it.
     * @param itemId The item identifier
     * @param shouldCapitalise whether to capitalise or not
     * @param registryLoaded if the registry has loaded yet
     * @return The item name from the item identifier
     */
    public static String getItemNameFromID(String itemId, boolean shouldCapitalise, boolean registryLoaded) {
        // Once the registry has loaded, the name comes from the item stack and shouldCapitalise is
        // ignored.
        if (registryLoaded) { // after load, we have more accurate names and id's we can access
            return getItemNameFromID(itemId);
        }
        // Example: "minecraft:oak_log" loses "minecraft:" and becomes "oak log", or "Oak Log" when
        // capitalised.
        int colonIndex = itemId.indexOf(":");
        String namespace = itemId.substring(0, colonIndex + 1);
        String visualId = itemId.replace(namespace, "");
        visualId = visualId.replace("_", " ");
        if (shouldCapitalise) {
            visualId = WordUtils.capitalizeFully(visualId);
        }
        return visualId;
    }

    /**
     * Gets the submitted item name from an identifier and maps it to an {@link Item}.
     * @param itemId The item identifier
     * @return The item name from the item ID
     */
    private static String getItemNameFromID(String itemId) {
        ItemEntry entry = new ItemEntry(itemId);
        ItemStack stack = entry.getItemStack();
        return stack.getItemName().getString();
    }

    private static String getItemName(@NotNull ItemStack itemStack) {
        return itemStack.getItemName().getString();
    }

    /**
     * Gets the raw string ID of a {@link Item}.
     * @param itemStack The item stack
     * @return The string ID of the item
     */
    private static String getItemId(ItemStack itemStack) {
        Item item = itemStack.getItem();
        // Gives the namespaced registry id, such as "minecraft:stone".
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        return id.toString();
    }

    /**
     * Gets the item details of an ItemStack.
     * @param stack The item stack.
     * @param mode Whether to get the item ID or item name, both returning {@link String}s.
     * @return The requested details.
     */
    public static String getItemDetails(ItemStack stack, ItemIDMode mode) {
        if (mode == ItemIDMode.USE_ITEM_ID) {
            return ItemUtil.getItemId(stack);
        } else {
            return ItemUtil.getItemName(stack);
        }
    }

    /**
     * Requires a player to be present; the player is not null-checked.
     */
    public static ItemStack getHeldItem(Minecraft minecraft) {
        return minecraft.player.getInventory().getSelectedItem();
    }

    public static void setItemXPos(double xPos) {
        itemXPos = xPos;
    }

    public static void setItemYPos(double yPos) {
        itemYPos = yPos;
    }

    public static void setItemZPos(double zPos) {
        itemZPos = zPos;
    }

    public static void setBobOffset(float offset) {
        bobOffset = offset;
    }

    public static void setAge(int itemAge) {
        age = itemAge;
    }

    public static void setVisualRotation(float rotation) {
        visualRotation = rotation;
    }

    public static void setYRot(float yRotation) {
        yRot = yRotation;
    }

    public static void setHealth(int itemHealth) {
        health = itemHealth;
    }

    public static double itemXPos() {
        return itemXPos;
    }

    public static double itemYPos() {
        return itemYPos;
    }

    public static double itemZPos() {
        return itemZPos;
    }

    public static float bobOffset() {
        return bobOffset;
    }

    public static int age() {
        return age;
    }

    public static float visualRotation() {
        return visualRotation;
    }

    public static float yRot() {
        return yRot;
    }

    public static int health() {
        return health;
    }

    /**
     * Copies the vector's three coordinates into the stored position.
     */
    public static void setPos(Vec3 pos) {
        ItemUtil.setItemXPos(pos.x);
        ItemUtil.setItemYPos(pos.y);
        ItemUtil.setItemZPos(pos.z);
    }
}
