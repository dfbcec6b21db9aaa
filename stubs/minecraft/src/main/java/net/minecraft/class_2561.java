/* Stand-in for Minecraft's intermediary-named class_2561 (Text), written from this project's callers; not the real game. */
package net.minecraft;

public final class class_2561 {
    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }
}
