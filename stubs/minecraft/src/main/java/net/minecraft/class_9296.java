/* Stand-in for Minecraft's intermediary-named class_9296 (ProfileComponent), written from this project's callers; not the real game. */
package net.minecraft;

import java.util.Optional;

public final class class_9296 {
    private final String name;

    public class_9296(String name) {
        this.name = name;
    }

    public Optional<String> method_73317() {
        return Optional.ofNullable(name);
    }
}
