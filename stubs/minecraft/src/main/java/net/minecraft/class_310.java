/* Stand-in for Minecraft's intermediary-named class_310 (MinecraftClient), written from this project's callers; not the real game. */
package net.minecraft;

public class class_310 {
    public final class_309 field_1774 = new class_309();

    private class_437 currentScreen;

    public void method_1507(class_437 screen) {
        this.currentScreen = screen;
    }
}
