/* Stand-in for Minecraft's intermediary-named class_11905 (CharInput), written from this project's callers; not the real game. */
package net.minecraft;

public final class class_11905 {
    final int codepoint;

    public class_11905(int codepoint) {
        this.codepoint = codepoint;
    }
}
