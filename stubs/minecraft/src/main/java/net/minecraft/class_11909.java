/* Stand-in for Minecraft's intermediary-named class_11909 (Click), written from this project's callers; not the real game. */
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799) {
}
