/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.network.protocol;

/** A message to the server; the stand-in's connection prints it. */
public interface Packet {
}
