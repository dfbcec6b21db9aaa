/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
