/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;

public record ServerboundPlayerActionPacket(Action action, BlockPos pos, Direction direction) implements Packet {
    public enum Action {
        DROP_ITEM
    }
}
