/*
 * Shared SLF4J loggers: storage and presets get their own names built from the mod id, such as
 * "(item-blocker) Presets", while the server and client loggers are both obtained under the plain
 * mod id.
 */
package com.sydavia.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggingUtils {
    private static final String MOD_ID = "item-blocker";
    private static final String STORAGE_ID = "(" + MOD_ID + ") Storage";
    private static final String PRESETS_ID = "(" + MOD_ID + ") Presets";

    public static final Logger SERVER_LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final Logger STORAGE_LOGGER = LoggerFactory.getLogger(STORAGE_ID);
    public static final Logger PRESETS_LOGGER = LoggerFactory.getLogger(PRESETS_ID);
    public static final Logger CLIENT_LOGGER = LoggerFactory.getLogger(MOD_ID);
}
