/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;

/** A tab of the creative inventory: its name, kind and the items it offers. */
public class CreativeModeTab {
    private final String name;
    private final Type type;
    private final List<Item> displayItems;

    public CreativeModeTab(String name, Type type, List<Item> displayItems) {
        this.name = name;
        this.type = type;
        this.displayItems = displayItems;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Component getDisplayName() {
        return Component.translatable("itemGroup." + name);
    }

    public List<Item> getDisplayItems() {
        return displayItems;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Type {
        CATEGORY,
        INVENTORY,
        HOTBAR,
        SEARCH
    }
}
