/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Path;

/** The game's options; the stand-in keeps only the key mappings. */
public class Options {
    public final KeyMapping keyUp = new KeyMapping("key.forward", InputConstants.Type.KEYSYM, 'W', KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyLeft = new KeyMapping("key.left", InputConstants.Type.KEYSYM, 'A', KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyDown = new KeyMapping("key.back", InputConstants.Type.KEYSYM, 'S', KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyRight = new KeyMapping("key.right", InputConstants.Type.KEYSYM, 'D', KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyJump = new KeyMapping("key.jump", InputConstants.Type.KEYSYM, ' ', KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyShift = new KeyMapping("key.sneak", InputConstants.Type.KEYSYM, InputConstants.codeOf("LEFT_SHIFT"), KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, 'E', KeyMapping.Category.INVENTORY);
    public final KeyMapping keyDrop = new KeyMapping("key.drop", InputConstants.Type.KEYSYM, 'Q', KeyMapping.Category.INVENTORY);
    public final KeyMapping[] keyMappings;
    private final Path gameDirectory;

    public Options(Minecraft minecraft, Path gameDirectory) {
        this.gameDirectory = gameDirectory;
        this.keyMappings = new KeyMapping[]{keyUp, keyLeft, keyDown, keyRight, keyJump, keyShift, keyInventory, keyDrop};
        load();
    }

    /** The stand-in saves no options, so loading binds every mapping to its key. */
    public void load() {
        KeyMapping.resetMapping();
    }
}
