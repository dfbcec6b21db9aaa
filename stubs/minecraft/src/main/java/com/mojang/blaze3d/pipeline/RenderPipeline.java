/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
