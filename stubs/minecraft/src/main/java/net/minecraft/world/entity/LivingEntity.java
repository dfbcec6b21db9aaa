/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level, float width, float height) {
        super(level, width, height);
    }

    /** Plays the arm swing, which the console shows. */
    public void swing(InteractionHand hand) {
        System.out.println("[swing] " + hand);
    }
}
