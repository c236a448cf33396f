// Stand-in for Minecraft 1.20.2's DrawContext (class_332): draws into a java.awt.image.BufferedImage.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        this.graphics = image.createGraphics();
    }

    // Blends an ARGB rectangle; the corners may come in either order
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    // Answers the x where the text ends; a color whose alpha byte is 0 is drawn opaque
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        String string = text.method_10851();
        int argb = (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
        graphics.setFont(textRenderer.font);
        if (shadow) {
            graphics.setColor(new Color((argb & 0xFCFCFC) >> 2 | argb & 0xFF000000, true));
            graphics.drawString(string, x + 1, y + 1 + textRenderer.getAscent());
        }
        graphics.setColor(new Color(argb, true));
        graphics.drawString(string, x, y + textRenderer.getAscent());
        return x + textRenderer.getWidth(string) + (shadow ? 1 : 0);
    }

    // A dark box with the text, just right of and above the point
    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        int left = x + 12, top = y - 12, width = textRenderer.getWidth(text.method_10851());
        method_25294(left - 3, top - 3, left + width + 3, top + 12, 0xF0100010);
        method_51439(textRenderer, text, left, top, 0xFFFFFFFF, false);
    }
}
