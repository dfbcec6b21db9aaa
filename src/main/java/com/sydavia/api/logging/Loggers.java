/*
 * Holds shared SLF4J loggers as static constants; storage and preset code get their own suffixed
 * names.
 */
package com.sydavia.api.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Loggers {
    private static final String MOD_ID = "sydavia";
    private static final String STORAGE_ID = MOD_ID + " (Storage)";
    private static final String PRESETS_ID = MOD_ID + " (Presets)";

    public static final Logger SERVER_LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final Logger STORAGE_LOGGER = LoggerFactory.getLogger(STORAGE_ID);
    public static final Logger PRESETS_LOGGER = LoggerFactory.getLogger(PRESETS_ID);
    /**
     * Same name as SERVER_LOGGER, so SLF4J resolves both constants to the logger for that one
     * name.
     */
    public static final Logger CLIENT_LOGGER = LoggerFactory.getLogger(MOD_ID);
}
