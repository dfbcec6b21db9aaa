/*
 * Registers common and dedicated-server entry points whose bodies are empty, so neither runs any
 * setup.
 */
package com.sydavia.init;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.ModInitializer;

public class ServerSideInit implements DedicatedServerModInitializer, ModInitializer {

    @Override
    public void onInitializeServer() {
    }

    @Override
    public void onInitialize() {
    }
}
