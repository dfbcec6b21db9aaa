/*
 * Hooks the first Player.drop call inside AbstractContainerMenu.doClick. Before that call runs, it
 * records the stack the cursor is carrying in DroppingUtils. If that stack is blocked, it forces
 * the call's second, boolean argument to false. The argument values are logged before and after
 * the change.
 */
package com.sydavia.mixin;

import com.sydavia.client.config.BlockedItemsConfig;
import com.sydavia.client.util.DroppingUtils;
import com.sydavia.client.util.LoggingUtils;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(AbstractContainerMenu.class)
public abstract class AbstractContainerMenuMixin {
    @Shadow
    public abstract ItemStack getCarried();

    /**
     * With ordinal = 0 only the first drop invocation in doClick is rewritten; any later drop
     * calls in that method keep their original arguments.
     */
    @ModifyArgs(method = "doClick", at =@At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;drop(Lnet/minecraft/world/item/ItemStack;Z)Lnet/minecraft/world/entity/item/ItemEntity;", ordinal = 0))
    private void setBoolean(Args args) {
        // The stack is recorded on every such drop, blocked or not, so getDroppedStack always
        // reflects the most recent one.
        DroppingUtils.setDroppedStack(this.getCarried());
        if (BlockedItemsConfig.isBlocked(DroppingUtils.getDroppedStack())) {
            LoggingUtils.CLIENT_LOGGER.info("Mixin active, args are {}, {}", args.get(0), args.get(1));
            // Index 1 is the boolean parameter of drop(ItemStack, boolean); the stack at index 0
            // is left unchanged.
            args.set(1, false);
            LoggingUtils.CLIENT_LOGGER.info("After setting, args are {}, {}", args.get(0), args.get(1));
            if ((boolean)args.get(1)) {
                LoggingUtils.CLIENT_LOGGER.warn("Arg 1 is set to true, shouldn't be an issue but might cause problems regarding swinging");
            }
        }
    }
}
