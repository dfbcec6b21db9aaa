/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;

/**
 * Keyboard input and the clipboard. With a screen open a key goes to the screen, else to the key mappings;
 * releasing a key always lets the mappings go.
 */
public class KeyboardHandler {
    private final Minecraft minecraft;
    private final Set<Integer> held = new HashSet<>();
    private String clipboard = "";

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public String getClipboard() {
        return clipboard;
    }

    public void setClipboard(String text) {
        clipboard = text;
    }

    public boolean isHeld(int key) {
        return held.contains(key);
    }

    public void keyPress(int key, int modifiers, boolean press) {
        InputConstants.Key mapped = InputConstants.Type.KEYSYM.getOrCreate(key);
        Screen screen = minecraft.gui.screen();
        KeyEvent event = new KeyEvent(key, 0, modifiers);
        if (press) {
            held.add(key);
            if (screen != null) {
                screen.keyPressed(event);
            } else {
                KeyMapping.set(mapped, true);
                KeyMapping.click(mapped);
            }
        } else {
            held.remove(key);
            if (screen != null) screen.keyReleased(event);
            KeyMapping.set(mapped, false);
        }
    }

    public void charTyped(int codepoint, int modifiers) {
        Screen screen = minecraft.gui.screen();
        if (screen != null) screen.charTyped(new CharacterEvent(codepoint, modifiers));
    }
}
