/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.item.ItemStack;

public class ItemEntityRenderState extends EntityRenderState {
    public ItemStack item = ItemStack.EMPTY;
}
