/*
 * Calls PresetsConfig directly to check which creates, renames, item edits and applies are refused
 * and what reaches the presets file. The tests share one static config, so each uses its own
 * preset names.
 */
package com.sydavia.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavia.Loader;
import com.sydavia.client.config.BlockedItemsConfig;
import com.sydavia.client.config.PresetsConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The preset rules behind the preset screens: what is refused and what is saved. */
class PresetsConfigTest {
    /**
     * The discovered config folder, used to read the saved presets file.
     */
    private static Path config;

    @BeforeAll
    static void discover() throws Exception {
        config = Loader.discover();
    }

    @Test
    void creatingAnExistingPresetKeepsItsItems() {
        PresetsConfig.createPreset("kept");
        PresetsConfig.addItemToPreset("kept", "minecraft:stone");
        // Creating an existing name is ignored, so the stone added before remains.
        PresetsConfig.createPreset("kept");
        assertEquals(List.of("minecraft:stone"), PresetsConfig.getPreset("kept"));
    }

    @Test
    void renamingRefusesAMissingSourceABlankNameAndATakenName() {
        PresetsConfig.createPreset("first");
        PresetsConfig.createPreset("second");
        // All three renames are refused: a missing source, a blank target and a taken target, so
        // nothing changes.
        PresetsConfig.renamePreset("missing", "third");
        PresetsConfig.renamePreset("first", "  ");
        PresetsConfig.renamePreset("first", "second");
        assertTrue(PresetsConfig.getPresetNames().containsAll(Set.of("first", "second")));
        assertFalse(PresetsConfig.getPresetNames().contains("third"));
        // A valid rename removes the old name and adds the new one.
        PresetsConfig.renamePreset("first", "third");
        assertTrue(PresetsConfig.getPresetNames().contains("third") && !PresetsConfig.getPresetNames().contains("first"));
    }

    @Test
    void itemsAreAddedOnceOnlyToKnownPresetsAndRemovedAndSaved() throws Exception {
        PresetsConfig.createPreset("items");
        PresetsConfig.addItemToPreset("items", "minecraft:coal");
        // The second add of coal is ignored, and the add to "unknown" neither creates the preset
        // nor fails.
        PresetsConfig.addItemToPreset("items", "minecraft:coal");
        PresetsConfig.addItemToPreset("unknown", "minecraft:coal");
        assertEquals(List.of("minecraft:coal"), PresetsConfig.getPreset("items"));
        // An unknown name reads as an empty list, not null.
        assertEquals(List.of(), PresetsConfig.getPreset("unknown"));
        assertFalse(PresetsConfig.getPresetNames().contains("unknown"));
        PresetsConfig.removeItemFromPreset("items", "minecraft:coal");
        assertEquals(List.of(), PresetsConfig.getPreset("items"));
        PresetsConfig.deletePreset("items");
        // Deleting a preset also rewrites sydavia_presets.json5 without it.
        assertFalse(Files.readString(config.resolve("sydavia/sydavia_presets.json5")).contains("\"items\""));
    }

    @Test
    void applyingReplacesTheWholeBlockedListAndAnUnknownNameChangesNothing() {
        BlockedItemsConfig.addBlockedItem("minecraft:dirt");
        PresetsConfig.createPreset("apply");
        PresetsConfig.addItemToPreset("apply", "minecraft:bone");
        // The dirt added first is replaced, not merged, so only bone remains.
        PresetsConfig.applyPreset("apply");
        assertEquals(Set.of("minecraft:bone"), BlockedItemsConfig.getBlockedItems());
        // Applying a name that does not exist leaves the blocked list as it was.
        PresetsConfig.applyPreset("nothing");
        assertEquals(Set.of("minecraft:bone"), BlockedItemsConfig.getBlockedItems());
    }
}
