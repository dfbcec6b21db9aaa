/* Stand-in for Minecraft's intermediary-named class_1792 (Item), written from this project's callers; not the real game. */
package net.minecraft;

public class class_1792 {
}
