/*
 * Checks PresetShareUtils export and import: the layout of a share code, the trimming of its items
 * and the codes it refuses. The tests build raw codes with code(...) to reach each rule directly.
 */
package com.sydavia.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavia.Loader;
import com.sydavia.api.PresetShareUtils;
import com.sydavia.client.config.PresetsConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The share code rules: what a code holds and which codes are refused. */
class PresetShareUtilsTest {
    @BeforeAll
    static void discover() throws Exception {
        Loader.discover();
    }

    /**
     * Wraps a raw "IB:name|items" string in UTF-8 Base64, the form importPreset expects.
     */
    private static String code(String raw) {
        return Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void anExportedCodeReadsBackToTheSamePreset() {
        PresetsConfig.createPreset("ores");
        PresetsConfig.addItemToPreset("ores", "minecraft:diamond");
        PresetsConfig.addItemToPreset("ores", "minecraft:coal");
        String exported = PresetShareUtils.exportPreset("ores");
        // Decoded, a code is "IB:", the name, "|", and the items joined by commas in the order
        // they were added.
        assertEquals("IB:ores|minecraft:diamond,minecraft:coal", new String(Base64.getDecoder().decode(exported), StandardCharsets.UTF_8));
        assertEquals(new PresetShareUtils.ImportedPreset("ores", List.of("minecraft:diamond", "minecraft:coal")), PresetShareUtils.importPreset(exported));
    }

    @Test
    void blankEntriesAreDroppedAndTheRestTrimmed() {
        // " a ,, b ," gives [a, b]: items are trimmed and empty entries dropped.
        assertEquals(List.of("a", "b"), PresetShareUtils.importPreset(code("IB:n| a ,, b ,")).items());
        // Whitespace around the Base64 is ignored. An empty item part gives an empty list, not
        // null.
        assertEquals(List.of(), PresetShareUtils.importPreset("  " + code("IB:n|") + " ").items());
    }

    @Test
    void codesWithoutPrefixSeparatorOrNameAreRefused() {
        // Each is refused: the wrong prefix, no "|" separator, a blank name, and text that is not
        // Base64.
        assertNull(PresetShareUtils.importPreset(code("XX:n|a")));
        assertNull(PresetShareUtils.importPreset(code("IB:n")));
        assertNull(PresetShareUtils.importPreset(code("IB: |a,b")));
        assertNull(PresetShareUtils.importPreset("not a code"));
    }

    @Test
    void aCodeThatCannotBeDecodedIsLoggedAndRefused() {
        // A null code returns null and is logged as an invalid Base64 string.
        String log = Loader.printed(() -> assertNull(PresetShareUtils.importPreset(null)));
        assertTrue(log.contains("Failed to import preset code, invalid Base64 string: null"), log);
    }
}
