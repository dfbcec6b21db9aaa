/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.world.entity.item.ItemEntity;

public class ItemEntityRenderer extends EntityRenderer<ItemEntity, ItemEntityRenderState> {
    @Override
    public ItemEntityRenderState createRenderState() {
        return new ItemEntityRenderState();
    }

    @Override
    public void extractRenderState(ItemEntity entity, ItemEntityRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // This stub keeps a copy of the stack, whereas the game resolves the stack into an item
        // model render state instead.
        state.item = entity.getItem().copy();
    }
}
