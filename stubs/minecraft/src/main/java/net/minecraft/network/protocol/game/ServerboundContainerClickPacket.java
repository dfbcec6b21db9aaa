/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.ContainerInput;

public record ServerboundContainerClickPacket(int containerId, int slot, int button, ContainerInput input) implements Packet {
}
