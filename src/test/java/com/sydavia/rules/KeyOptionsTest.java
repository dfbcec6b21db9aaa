/*
 * Checks KeyOptions.registerKeyMappings on one game mapping: the five mod mappings are appended
 * after it, and registering again adds no duplicates.
 */
package com.sydavia.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.blaze3d.platform.InputConstants;
import com.sydavia.api.keymapping.KeyOptions;

import java.util.IdentityHashMap;
import java.util.List;

import net.minecraft.client.KeyMapping;

import org.junit.jupiter.api.Test;

/** The key mapping rule: the mod's mappings come after the game's, each once. */
class KeyOptionsTest {
    @Test
    void theModsMappingsFollowTheGamesEachOnceWhenAddedAgain() {
        KeyMapping jump = new KeyMapping("key.jump", InputConstants.Type.KEYSYM, ' ', KeyMapping.Category.MOVEMENT);
        KeyOptions options = new KeyOptions();
        // One game mapping plus the mod's five gives 6, with the game's first and openConfigKey
        // next.
        KeyMapping[] first = options.registerKeyMappings(new KeyMapping[]{jump});
        assertEquals(6, first.length);
        assertSame(jump, first[0]);
        assertSame(options.openConfigKey, first[1]);
        // Feeds the already-extended array back in, as when registration runs twice.
        List<KeyMapping> again = List.of(options.registerKeyMappings(first));
        // The map is keyed by identity, so its size equals the list's only when no instance
        // appears twice.
        IdentityHashMap<KeyMapping, Boolean> distinct = new IdentityHashMap<>();
        again.forEach(mapping -> distinct.put(mapping, true));
        assertEquals(again.size(), distinct.size());
        assertSame(jump, again.get(0));
    }
}
