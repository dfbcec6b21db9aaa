/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.Packet;

/** The connection to the server; the stand-in prints what is sent. */
public class ClientPacketListener {
    public void send(Packet packet) {
        System.out.println("[packet] " + packet);
    }
}
