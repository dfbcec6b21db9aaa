/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.cursor.CursorType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * What a frame draws. The stand-in has no renderer: it records each text, widget, image, item, count and
 * tooltip with its screen position, so the console can show it. Fully transparent text is not drawn.
 */
public class GuiGraphicsExtractor {
    private final List<String> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public List<String> drawn() {
        return drawn;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    private String at(float x, float y) {
        Vector2f position = pose.transformPosition(x, y, new Vector2f());
        return Math.round(position.x) + "," + Math.round(position.y);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color >>> 24) == 0) return;
        drawn.add("text \"" + ChatFormatting.stripFormatting(text) + "\" at " + at(x, y));
    }

    public void text(Font font, String text, int x, int y, int color) {
        text(font, text, x, y, color, true);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        text(font, text.getString(), x, y, color, true);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        text(font, text.plainText(), x, y, color, shadow);
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }

    public void centeredText(Font font, FormattedCharSequence text, int x, int y, int color) {
        centeredText(font, text.plainText(), x, y, color);
    }

    /**
     * The empty bodies here and in outline and requestCursor record nothing, so fills, borders and
     * cursor requests never reach drawn(); the real class draws the rectangle or border and
     * applies the requested cursor.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void outline(int x, int y, int width, int height, int color) {
    }

    public void requestCursor(CursorType cursor) {
    }

    /** Draws a texture; one that no loaded mod ships is marked missing. */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        boolean present = GuiGraphicsExtractor.class.getClassLoader().getResource(path) != null;
        drawn.add("image " + texture + " at " + at(x, y) + " " + width + "x" + height + (present ? "" : " (missing texture)"));
    }

    public void item(ItemStack stack, int x, int y) {
        item(stack, x, y, 0);
    }

    public void item(ItemStack stack, int x, int y, int seed) {
        if (!stack.isEmpty()) drawn.add("item " + stack.getItem() + " x" + stack.getCount() + " at " + at(x, y));
    }

    public void item(LivingEntity owner, ItemStack stack, int x, int y, int seed) {
        item(stack, x, y, seed);
    }

    /** The count (and bars) drawn over an item; a count of one is not written. */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        itemDecorations(font, stack, x, y, null);
    }

    public void itemDecorations(Font font, ItemStack stack, int x, int y, String countText) {
        // Only the count text is recorded here; the real class also draws the durability bar and
        // the cooldown overlay over the item.
        if (stack.isEmpty()) return;
        if (countText != null || stack.getCount() != 1) {
            drawn.add("count \"" + (countText == null ? String.valueOf(stack.getCount()) : countText) + "\" at " + at(x + 17, y + 9));
        }
    }

    public void tooltip(Font font, List<ClientTooltipComponent> lines, int x, int y, ClientTooltipPositioner positioner, Identifier style) {
        List<String> texts = lines.stream().map(ClientTooltipComponent::text).toList();
        drawn.add("tooltip \"" + String.join(" / ", texts) + "\" at " + at(x, y));
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        drawn.add("tooltip \"" + text.getString() + "\" at " + at(x, y));
    }

    /** Used by the stand-in's widgets to show themselves. */
    public void widget(String description) {
        drawn.add(description);
    }
}
