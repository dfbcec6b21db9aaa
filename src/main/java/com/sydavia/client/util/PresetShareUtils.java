/*
 * Turns a preset into a shareable text code and back. exportPreset joins "IB:", the name, "|" and
 * the comma-joined ids, then Base64-encodes the UTF-8 bytes. importPreset undoes each step and
 * returns null when the code fails to decode, lacks the prefix or separator, or has a blank name.
 */
package com.sydavia.client.util;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.sydavia.client.SydaViaClient.isDev;
import static com.sydavia.client.util.LoggingUtils.PRESETS_LOGGER;

public abstract class PresetShareUtils {
    private static final String SEPARATOR = "|";
    private static final String ITEM_SEPARATOR = ",";
    private static final String PREFIX = "IB:";

    private static String encodedString;

    public static String exportPreset(String name, List<String> items) {
        // Name "Ores" with ids minecraft:coal and minecraft:iron_ore becomes
        // "IB:Ores|minecraft:coal,minecraft:iron_ore" before encoding.
        String raw = PREFIX + name + SEPARATOR + String.join(ITEM_SEPARATOR, items);
        encodedString = Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
        if (isDev) PRESETS_LOGGER.info("Encoded Base 64 preset code is {}", encodedString);
        return encodedString;
    }

    public static ImportedPreset importPreset(String code) {
        try {
            // Whitespace around a pasted code is trimmed; bad Base64 throws and ends in the catch
            // as null.
            byte[] decoded = Base64.getDecoder().decode(code.trim());
            String raw = new String(decoded, StandardCharsets.UTF_8);
            if (isDev) PRESETS_LOGGER.info("Raw decoded preset code is {}", raw);
            if (!raw.startsWith(PREFIX)) return null;
            raw = raw.substring(PREFIX.length());

            // Splits at the last "|": item ids hold none, so a name may.
            int separatorIndex = raw.lastIndexOf(SEPARATOR);
            if (separatorIndex == -1) return null;

            String name = raw.substring(0, separatorIndex);
            String itemsPart = raw.substring(separatorIndex + 1);
            List<String> items = new ArrayList<>();

            // Empty or blank pieces are dropped and each id is trimmed, so "a,,b " gives [a, b];
            // nothing after the "|" gives an empty list.
            if (!itemsPart.isEmpty()) {
                for (String item : itemsPart.split(ITEM_SEPARATOR)) {
                    if (!item.isBlank()) items.add(item.trim());
                }
            }

            // An empty item list is accepted; only a blank name is rejected.
            if (name.isBlank()) return null;
            return new ImportedPreset(name, items);

        } catch (Exception e) {
            PRESETS_LOGGER.warn("Failed to import preset: {}", e.getMessage());
            return null;
        }
    }

    public record ImportedPreset(String name, List<String> items) {
    }
}
