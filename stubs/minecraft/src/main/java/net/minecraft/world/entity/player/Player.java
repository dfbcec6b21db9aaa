/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.entity.player;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** How many ticks a thrown item stays in the air. */
    private static final int THROW_AIR_TICKS = 6;
    private final Inventory inventory = new Inventory();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) {
        super(level, 0.6F, 1.8F);
        this.inventoryMenu = new InventoryMenu(inventory);
        this.containerMenu = inventoryMenu;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public Component getName() {
        return Component.literal("Player");
    }

    /** Each tick the player touches the entities within its pickup area. */
    @Override
    public void tick() {
        super.tick();
        for (Entity entity : level.getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0))) {
            if (!entity.isRemoved()) touch(entity);
        }
    }

    private void touch(Entity entity) {
        entity.playerTouch(this);
    }

    /** The player has picked up an entity: the client plays the pickup sound. */
    public void take(Entity entity, int amount) {
        level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(), SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.2F, 1.0F, false);
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        return drop(stack, false, includeThrowerName);
    }

    /** Throws the stack ahead of the player, where it flies for a few ticks; the client swings the arm. */
    public ItemEntity drop(ItemStack stack, boolean throwRandomly, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        if (level.isClientSide()) swing(InteractionHand.MAIN_HAND);
        Direction facing = getDirection();
        ItemEntity thrown = new ItemEntity(level, getX() + facing.getStepX() * 2.5, getY() + 1.2, getZ() + facing.getStepZ() * 2.5, stack);
        thrown.setPickUpDelay(40);
        thrown.setAirborne(THROW_AIR_TICKS);
        level.addFreshEntity(thrown);
        System.out.println("[drop] " + stack + " thrown at " + thrown.position());
        return thrown;
    }

    public void closeContainer() {
        containerMenu = inventoryMenu;
    }
}
