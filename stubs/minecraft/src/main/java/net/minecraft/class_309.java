/* Stand-in for Minecraft's intermediary-named class_309 (Keyboard), written from this project's callers; not the real game. */
package net.minecraft;

public class class_309 {
    private String clipboard = "";

    public void method_1455(String text) {
        this.clipboard = text;
    }
}
