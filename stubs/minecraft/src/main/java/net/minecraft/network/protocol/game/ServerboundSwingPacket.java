/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;

public record ServerboundSwingPacket(InteractionHand hand) implements Packet {
}
