/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.input;

/** A typed character sent to the open screen. */
public record CharacterEvent(int codepoint, int modifiers) {
    public String codepointAsString() {
        return Character.toString(codepoint);
    }
}
