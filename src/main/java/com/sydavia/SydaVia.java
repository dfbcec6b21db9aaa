/*
 * Defines a Fabric mod entry point that exposes three shared SLF4J loggers, one general and two
 * for storage and preset messages; its startup hook does no work.
 */
package com.sydavia;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main class of mod.
 */
@Deprecated
public class SydaVia implements ModInitializer {
    /**
     * These strings serve only as the names of the loggers below.
     */
    private static final String MOD_ID = "item-blocker", STORAGE_ID = "(item-blocker) Storage", PRESETS_ID = "(item-blocker) Presets";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final Logger STORAGE_LOGGER = LoggerFactory.getLogger(STORAGE_ID);
    public static final Logger PRESETS_LOGGER = LoggerFactory.getLogger(PRESETS_ID);
    @Override
    public void onInitialize() {
    }
}
