/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.network.chat.Component;

/** Keys by their GLFW codes, with the names the console and the key list use. */
public final class InputConstants {
    private static final Map<String, Integer> CODES = new LinkedHashMap<>();

    static {
        CODES.put("SPACE", 32);
        CODES.put("APOSTROPHE", 39);
        CODES.put("COMMA", 44);
        CODES.put("MINUS", 45);
        CODES.put("PERIOD", 46);
        CODES.put("SLASH", 47);
        for (char c = '0'; c <= '9'; c++) CODES.put(String.valueOf(c), (int) c);
        CODES.put("SEMICOLON", 59);
        CODES.put("EQUAL", 61);
        for (char c = 'A'; c <= 'Z'; c++) CODES.put(String.valueOf(c), (int) c);
        CODES.put("LEFT_BRACKET", 91);
        CODES.put("BACKSLASH", 92);
        CODES.put("RIGHT_BRACKET", 93);
        CODES.put("GRAVE_ACCENT", 96);
        CODES.put("ESCAPE", 256);
        CODES.put("ENTER", 257);
        CODES.put("TAB", 258);
        CODES.put("BACKSPACE", 259);
        CODES.put("INSERT", 260);
        CODES.put("DELETE", 261);
        CODES.put("RIGHT", 262);
        CODES.put("LEFT", 263);
        CODES.put("DOWN", 264);
        CODES.put("UP", 265);
        CODES.put("PAGE_UP", 266);
        CODES.put("PAGE_DOWN", 267);
        CODES.put("HOME", 268);
        CODES.put("END", 269);
        CODES.put("KP_ENTER", 335);
        CODES.put("LEFT_SHIFT", 340);
        CODES.put("LEFT_CONTROL", 341);
        CODES.put("LEFT_ALT", 342);
        CODES.put("RIGHT_SHIFT", 344);
        CODES.put("RIGHT_CONTROL", 345);
        CODES.put("RIGHT_ALT", 346);
    }

    private InputConstants() {
    }

    /** The code of a key name such as K, SEMICOLON or LEFT_SHIFT, or -1 when unknown. */
    public static int codeOf(String name) {
        return CODES.getOrDefault(name.toUpperCase(Locale.ROOT), -1);
    }

    /**
     * Only KEYSYM exists here; the game's enum also has SCANCODE and MOUSE.
     */
    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, code -> new Key(this, code));
        }
    }

    public record Key(Type type, int value) {
        /** The key's name as written on it: the character for printable keys, else its words. */
        public String getName() {
            // The game's key returns its translation key here, such as key.keyboard.left.shift;
            // this stub builds words instead, so LEFT_SHIFT gives Left Shift and K gives K.
            for (Map.Entry<String, Integer> entry : CODES.entrySet()) {
                if (entry.getValue() == value) {
                    if (value < 128 && value != 32) return String.valueOf((char) value);
                    StringBuilder words = new StringBuilder();
                    for (String word : entry.getKey().split("_")) {
                        if (!words.isEmpty()) words.append(' ');
                        words.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.ROOT));
                    }
                    return words.toString();
                }
            }
            return "Key " + value;
        }

        public Component getDisplayName() {
            return Component.literal(getName());
        }
    }
}
