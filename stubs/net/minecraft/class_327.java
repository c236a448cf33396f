// Stand-in for Minecraft 1.20.2's TextRenderer (class_327): a small Java2D font in place of the game's.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {
    public final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);

    public int getWidth(String text) {
        return metrics.stringWidth(text);
    }

    public int getAscent() {
        return metrics.getAscent();
    }
}
