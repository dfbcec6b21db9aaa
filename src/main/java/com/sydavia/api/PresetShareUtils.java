package com.sydavia.api;

import com.sydavia.api.logging.InvalidPresetCodeException;
import com.sydavia.api.logging.Loggers;
import com.sydavia.client.SydaViaClient;
import com.sydavia.client.config.PresetsConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * Static helpers that turn a stored preset into a shareable Base64 code and read one back.
 */
public abstract class PresetShareUtils {
    private static final String SEPARATOR = "|";
    private static final String ITEM_SEPARATOR = ",";
    private static final String PREFIX = "IB:";
    private static final Base64 base64 = Base64.builder().get();

    /**
     * Encodes the raw preset code into Base64 using the apache commons codec API.
     * @param name Preset name
     * @return The Base64 representation of the preset code.
     * @see PresetShareUtils#importPreset(String presetCode)
     */
    public static String exportPreset(String name) {
        List<String> items = PresetsConfig.getPreset(name);
        
        // Raw form is prefix, name, "|", then items joined by ",": preset "ores" with items a and
        // b gives "IB:ores|a,b". Import splits at the last "|", which no item holds, and at every
        // ",", so items must not contain ",".
        String raw = PREFIX + name + SEPARATOR + String.join(ITEM_SEPARATOR, items);
        String encodedString = base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8));
        if (SydaViaClient.isDev) Loggers.PRESETS_LOGGER.info("Encoded Base 64 preset code is {}", encodedString);
        return encodedString;
    }

    /**
     * Decode a Base64 preset code.
     * Does NOT import the preset.
     * @param code The preset code
     * @return The metadata of the preset
     */
    public static ImportedPreset importPreset(String code) {
        // Any decode failure, including a null code, becomes InvalidPresetCodeException, which the
        // outer catch logs; callers only ever get null.
        try {
            byte[] decoded;
            try {
                decoded = base64.decode(code.trim());
            } catch (Exception e) {
                throw new InvalidPresetCodeException("Failed to import preset code, invalid Base64 string: " + code);
            }

            String raw = new String(decoded, StandardCharsets.UTF_8);
            if (SydaViaClient.isDev) Loggers.PRESETS_LOGGER.info("Raw decoded preset code is {}", raw);
            // A missing prefix, missing separator or blank name returns null without logging.
            if (!raw.startsWith(PREFIX)) return null;
            raw = raw.substring(PREFIX.length());
            
            int separatorIndex = raw.lastIndexOf(SEPARATOR);
            if (separatorIndex == -1) return null;
            
            String name = raw.substring(0, separatorIndex);
            String itemsPart = raw.substring(separatorIndex + 1);
            
            List<String> items = new ArrayList<>();
            // An empty items part gives an empty list. Blank entries such as "a,,b" are dropped
            // and the rest are trimmed.
            if (!itemsPart.isEmpty()) {
                for (String item : itemsPart.split(ITEM_SEPARATOR)) {
                    if (!item.isBlank()) items.add(item.trim());
                }
            }
            
            // Checked after the items are parsed, so a blank name discards them.
            if (name.isBlank()) return null;
            return new ImportedPreset(name, items);
        } catch (InvalidPresetCodeException e) {
            Loggers.PRESETS_LOGGER.error(e.getMessage());
            return null;
        }
    }

    public record ImportedPreset(String name, List<String> items) {}
}
