/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.world.level.block.state.properties;

public record BooleanProperty(String name) {
    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
