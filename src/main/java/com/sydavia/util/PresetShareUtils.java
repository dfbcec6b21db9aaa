package com.sydavia.util;

import com.sydavia.SydaVia;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Utility class for encoding/decoding preset share codes
 */
public class PresetShareUtils {
    /**
     * A share code is the Base64 of the UTF-8 text "IB:<name>|<item>,<item>,...".
     */
    private static final String SEPARATOR = "|";
    private static final String ITEM_SEPARATOR = ",";
    private static final String PREFIX = "IB:";
    
    /**
     * Encode a preset into a share code string
     */
    public static String exportPreset(String name, List<String> items) {
        // Name "a" with items x and y gives "IB:a|x,y". With no items it gives "IB:a|".
        String raw = PREFIX + name + SEPARATOR + String.join(ITEM_SEPARATOR, items);
        return Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }
    
    /**
     * Decode a share code string into a preset
     * @return ImportedPreset with name and items, or null if invalid
     */
    public static ImportedPreset importPreset(String code) {
        try {
            // Whitespace around a pasted code is ignored. Malformed Base64 throws and ends in the
            // catch below, which returns null.
            byte[] decoded = Base64.getDecoder().decode(code.trim());
            String raw = new String(decoded, StandardCharsets.UTF_8);
            
            if (!raw.startsWith(PREFIX)) {
                return null;
            }
            
            raw = raw.substring(PREFIX.length());
            // The name ends at the last "|"; everything after it is the item list.
            int separatorIndex = raw.lastIndexOf(SEPARATOR);
            if (separatorIndex == -1) {
                return null;
            }
            
            String name = raw.substring(0, separatorIndex);
            String itemsPart = raw.substring(separatorIndex + 1);
            
            List<String> items = new ArrayList<>();
            if (!itemsPart.isEmpty()) {
                // Blank entries are dropped and the rest trimmed, so "x, ,y " yields x and y.
                for (String item : itemsPart.split(ITEM_SEPARATOR)) {
                    if (!item.isBlank()) {
                        items.add(item.trim());
                    }
                }
            }
            
            // Validate name
            if (name.isBlank()) {
                return null;
            }
            
            return new ImportedPreset(name, items);
        } catch (Exception e) {
            SydaVia.LOGGER.warn("Failed to import preset: {}", e.getMessage());
            return null;
        }
    }
    
    public static class ImportedPreset {
        public final String name;
        public final List<String> items;
        
        public ImportedPreset(String name, List<String> items) {
            this.name = name;
            this.items = items;
        }
    }
}
