/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** An arrow; once stuck in the ground a player can pick up the item it carries. */
public abstract class AbstractArrow extends Entity {
    private final ItemStack pickupItemStack;
    private boolean inGround;
    private Entity owner;

    protected AbstractArrow(Level level, double x, double y, double z, ItemStack pickupItemStack) {
        super(level, 0.5F, 0.5F);
        this.pickupItemStack = pickupItemStack;
        setPos(x, y, z);
        tick();
    }

    public ItemStack getPickupItem() {
        return pickupItemStack.copy();
    }

    public boolean isInGround() {
        return inGround;
    }

    public void setInGround(boolean inGround) {
        this.inGround = inGround;
        this.onGround = inGround;
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    @Override
    public Component getName() {
        return Component.literal("Arrow");
    }

    @Override
    public void playerTouch(Player player) {
        // Runs on any side with no pickup rule; Minecraft picks up server-side only, after shaking
        // stops, as the arrow's pickup setting allows.
        if (!inGround || isRemoved()) return;
        if (player.getInventory().add(getPickupItem())) {
            player.take(this, 1);
            discard();
        }
    }
}
