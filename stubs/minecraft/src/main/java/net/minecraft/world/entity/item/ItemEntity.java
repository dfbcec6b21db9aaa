/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.entity.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** An item lying in the world (or flying after a throw) that a player can walk over to pick up. */
public class ItemEntity extends Entity {
    private ItemStack item;
    private int age;
    private int pickupDelay;
    private int airborneTicks;
    private double groundY;
    public int health = 5;
    public final float bobOffs = 0.5F;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level, 0.25F, 0.25F);
        this.item = item;
        this.groundY = y;
        setPos(x, y, z);
        tick();
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public int getAge() {
        return age;
    }

    public void setPickUpDelay(int ticks) {
        pickupDelay = ticks;
    }

    /** Keeps the item in the air for the given ticks, falling to the ground below its start. */
    public void setAirborne(int ticks) {
        airborneTicks = ticks;
        onGround = ticks <= 0;
        groundY = Math.floor(getY() - 1.2);
    }

    public float getVisualRotationYInDegrees() {
        return ((age / 20.0F + bobOffs) / ((float) Math.PI * 2F)) * 360.0F;
    }

    @Override
    public Component getName() {
        return item.getHoverName();
    }

    @Override
    public void tick() {
        super.tick();
        age++;
        if (pickupDelay > 0) pickupDelay--;
        if (airborneTicks > 0) {
            airborneTicks--;
            double y = airborneTicks == 0 ? groundY : getY() - (getY() - groundY) / (airborneTicks + 1);
            setPos(getX(), y, getZ());
            onGround = airborneTicks == 0;
        }
    }

    /** Moves the stack into the player's inventory once the pickup delay is over. */
    @Override
    public void playerTouch(Player player) {
        if (pickupDelay > 0 || isRemoved()) return;
        int count = item.getCount();
        if (!player.getInventory().add(item)) return;
        int taken = count - item.getCount();
        if (item.isEmpty()) {
            discard();
            // The client hears of the pickup after the stack is counted back, as when the take packet arrives.
            item.setCount(count);
        }
        player.take(this, taken);
    }
}
