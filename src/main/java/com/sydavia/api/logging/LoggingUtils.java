/*
 * Holds four SLF4J loggers created once when the class loads, each named by one of the id strings,
 * so log lines can be told apart by category.
 */
package com.sydavia.api.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggingUtils {

    public static final String MOD_ID = "sydavia";

    private static final String CLIENT_MOD_ID = "item-blocker";
    private static final String STORAGE_ID = "(item-blocker) Storage";
    private static final String PRESETS_ID = "(item-blocker) Presets";

    public static final Logger SERVER_LOGGER = LoggerFactory.getLogger(CLIENT_MOD_ID);
    public static final Logger STORAGE_LOGGER = LoggerFactory.getLogger(STORAGE_ID);
    public static final Logger PRESETS_LOGGER = LoggerFactory.getLogger(PRESETS_ID);
    public static final Logger CLIENT_LOGGER = LoggerFactory.getLogger(MOD_ID);

}
