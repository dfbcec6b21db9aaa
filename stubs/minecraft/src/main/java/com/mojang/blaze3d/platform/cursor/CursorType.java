/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package com.mojang.blaze3d.platform.cursor;

public record CursorType(String name) {
}
