/* Stand-in for Minecraft's intermediary-named class_332 (DrawContext), written from this project's callers; not the real game. */
package net.minecraft;

/**
 * There is no renderer behind this stand-in, so every draw call does nothing.
 */
public class class_332 {
    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
    }

    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_51427(class_1799 stack, int x, int y) {
    }
}
