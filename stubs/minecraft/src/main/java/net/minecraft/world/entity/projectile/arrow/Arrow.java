/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(Level level, double x, double y, double z, ItemStack pickupItemStack) {
        super(level, x, y, z, pickupItemStack);
    }
}
