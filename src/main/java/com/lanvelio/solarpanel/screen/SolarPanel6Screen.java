/*
 * Draws the Tier 6 panel screen from filled rectangles only. method_2389 paints the centered 176
 * by 176 background and the two block slots, with a bolt shown while the panel slot is empty. It
 * also draws a gradient energy bar, the stat text read from SolarPanel6ScreenHandler's getters,
 * and outlines for the 36 player slots at the handler's slot positions. method_2389 records the
 * bar's rectangle in fields, and method_25394 then uses them to show an exact energy tooltip when
 * the mouse is over the bar.
 */
package com.lanvelio.solarpanel.screen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class SolarPanel6Screen extends class_465<SolarPanel6ScreenHandler> {
    private static final int BG_COLOR = 0xFFC6C6C6;
    private static final int BORDER_LIGHT = 0xFFFFFFFF;
    private static final int BORDER_DARK = 0xFF555555;
    private static final int BOLT_COLOR = 0xFF909090; // Lighter grey for electricity logo
    private static final int SLOT_BG = 0xFF8B8B8B;
    private static final int ENERGY_BAR_BG = 0xFF330000;
    private static final int ENERGY_COLOR_BOTTOM = 0xFFFF0000;
    private static final int ENERGY_COLOR_TOP = 0xFF800000;
    private static final int DIVIDER_COLOR = 0xFF555555;
    private static final int SLOT_BORDER_LIGHT = 0xFFB4B4B4;
    private static final int SLOT_BORDER_DARK = 0xFF373737;
    private static final int RED_SLOT_BORDER = 0xFFCC0000;
    private static final int GRAY_SLOT_BORDER = 0xFF555555;

    private int energyBarX, energyBarY, energyBarW, energyBarH;

    public SolarPanel6Screen(SolarPanel6ScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_25270 = -1000;
        // These 176 by 176 values are used in method_2389 as the width and height of the centered
        // background.
        this.field_2792 = 176;
        this.field_2779 = 176;
    }

    /**
     * Left empty because the title and every stat line are drawn in method_2389.
     */
    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {}

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Centers the background. For example, with a width of 400, x = (400 - 176) / 2 = 112.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        context.method_25294(x, y, x + field_2792, y + field_2779, BG_COLOR);
        drawBeveledRect(context, x, y, field_2792, field_2779);

        // Panel slot
        int s0x = x + 126, s0y = y + 18;
        // Drawn at the handler's slot 0 position (126, 18) as a 16 by 16 square with a one-pixel
        // red edge on all four sides.
        context.method_25294(s0x, s0y, s0x + 16, s0y + 16, SLOT_BG);
        context.method_25294(s0x, s0y, s0x + 16, s0y + 1, RED_SLOT_BORDER); // Red
        context.method_25294(s0x, s0y, s0x + 1, s0y + 16, RED_SLOT_BORDER); // Red
        context.method_25294(s0x + 15, s0y, s0x + 16, s0y + 16, RED_SLOT_BORDER); // Red
        context.method_25294(s0x, s0y + 15, s0x + 16, s0y + 16, RED_SLOT_BORDER); // Red

        // Draw detailed lightning bolt if panel slot is empty
        if (!field_2797.method_7611(0).method_7681()) {
            // The bolt appears only while slot 0 holds nothing, and it is centered on the slot's
            // midpoint at offset 8, 8.
            drawDetailedBolt(context, s0x + 8, s0y + 8);
        }

        // Upgrade slot (with dark grey border)
        int s2x = x + 126, s2y = y + 54;
        // The upgrade slot is at the handler's slot 1 position (126, 54) with a grey edge.
        context.method_25294(s2x, s2y, s2x + 16, s2y + 16, SLOT_BG);
        context.method_25294(s2x, s2y, s2x + 16, s2y + 1, GRAY_SLOT_BORDER);
        context.method_25294(s2x, s2y, s2x + 1, s2y + 16, GRAY_SLOT_BORDER);
        context.method_25294(s2x + 15, s2y, s2x + 16, s2y + 16, GRAY_SLOT_BORDER);
        context.method_25294(s2x, s2y + 15, s2x + 16, s2y + 16, GRAY_SLOT_BORDER);

        int barX = x + 157, barY = y + 7, barH = 78, barW = 10;
        // Filling one pixel wider on every side and then covering the inside with the dark bar
        // leaves a one-pixel frame.
        context.method_25294(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, DIVIDER_COLOR);
        context.method_25294(barX, barY, barX + barW, barY + barH, ENERGY_BAR_BG);

        // The bar is filled from the bottom. A ratio of 0.5 gives (int)(78 * 0.5) = 39 pixels, and
        // a ratio of 0 draws nothing.
        int fillHeight = (int)(barH * field_2797.getEnergyPercentage());
        if (fillHeight > 0) {
            int fillY = barY + barH - fillHeight;
            for (int i = 0; i < fillHeight; i++) {
                // The gradient spans only the filled part. The ratio runs from 0 to (fillHeight -
                // 1) / fillHeight, so the top row is exactly ENERGY_COLOR_TOP and the bottom row
                // stops just short of ENERGY_COLOR_BOTTOM. Each row is inset one pixel on each
                // side, making it 8 pixels wide.
                float ratio = (float)i / fillHeight;
                int col = lerpColor(ENERGY_COLOR_TOP, ENERGY_COLOR_BOTTOM, ratio);
                context.method_25294(barX + 1, fillY + i, barX + barW - 1, fillY + i + 1, col);
            }
        }

        // Kept for the hover test in method_25394, and all four are 0 until this method has run
        // once.
        energyBarX = barX; energyBarY = barY; energyBarW = barW; energyBarH = barH;

        int tx = x + 8, ty = y + 8, lh = 12;
        context.method_51439(field_22793, field_22785, tx, ty, 0x404040, false);
        context.method_51439(field_22793, class_2561.method_43470("Stored: " + formatNumber(field_2797.getStoredEnergy()) + " FE"), tx, ty + lh, 0x404040, false);
        context.method_51439(field_22793, class_2561.method_43470("Capacity: " + formatNumber(field_2797.getMaxEnergy()) + " FE"), tx, ty + lh * 2, 0x404040, false);
        // Generation is printed as a raw integer, while stored, capacity and transfer go through
        // formatNumber.
        context.method_51439(field_22793, class_2561.method_43470("Generation: " + field_2797.getGenerationRate() + " FE/t"), tx, ty + lh * 3, 0x404040, false);
        context.method_51439(field_22793, class_2561.method_43470("Transfer: " + formatNumber(field_2797.getTransferRate()) + " FE/t"), tx, ty + lh * 4, 0x404040, false);
        // The 20 matches the cap that the handler's upgrade slot returns.
        context.method_51439(field_22793, class_2561.method_43470("Upgrades: " + field_2797.getUpgradeCount() + " / 20"), tx, ty + lh * 5, 0x404040, false);

        // Draws a one-pixel line at y + 146 running from x + 7 to x + 169.
        context.method_25294(x + 7, y + 146, x + field_2792 - 7, y + 147, DIVIDER_COLOR);

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Uses the same positions as the handler's main player slots (92 + row * 18), so
                // the outlines sit under the items.
                drawSlot(context, x + 8 + col * 18, y + 92 + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            // Uses y + 150, which matches the handler's hotbar row at 142 + 8.
            drawSlot(context, x + 8 + col * 18, y + 150);
        }
    }

    private void drawSlot(class_332 context, int x, int y) {
        // Draws a 16 by 16 square outlined by a one-pixel dark edge. The interior is not filled,
        // and one light pixel sits just inside each corner.
        context.method_25294(x, y, x + 1, y + 16, SLOT_BORDER_DARK);
        context.method_25294(x, y, x + 16, y + 1, SLOT_BORDER_DARK);
        context.method_25294(x + 15, y, x + 16, y + 16, SLOT_BORDER_DARK);
        context.method_25294(x, y + 15, x + 16, y + 16, SLOT_BORDER_DARK);
        context.method_25294(x + 1, y + 1, x + 2, y + 2, SLOT_BORDER_LIGHT);
        context.method_25294(x + 14, y + 1, x + 15, y + 2, SLOT_BORDER_LIGHT);
        context.method_25294(x + 1, y + 14, x + 2, y + 15, SLOT_BORDER_LIGHT);
        context.method_25294(x + 14, y + 14, x + 15, y + 15, SLOT_BORDER_LIGHT);
    }

    private void drawBeveledRect(class_332 context, int x, int y, int w, int h) {
        // Makes a one-pixel bevel, light on the top and left and dark on the right and bottom.
        context.method_25294(x, y, x + w, y + 1, BORDER_LIGHT);
        context.method_25294(x, y, x + 1, y + h, BORDER_LIGHT);
        context.method_25294(x + w - 1, y, x + w, y + h, BORDER_DARK);
        context.method_25294(x, y + h - 1, x + w, y + h, BORDER_DARK);
    }

    private void drawDetailedBolt(class_332 context, int cx, int cy) {
        int b = BOLT_COLOR;
        // Draws nine one-pixel rows from cy - 4 to cy + 4, with widths 3, 5, 3, 2, 1, 2, 3, 5 and
        // 3. The narrow middle rows are shifted right of center.
        context.method_25294(cx - 1, cy - 4, cx + 2, cy - 3, b); // Top
        context.method_25294(cx - 2, cy - 3, cx + 3, cy - 2, b);
        context.method_25294(cx - 1, cy - 2, cx + 2, cy - 1, b);
        context.method_25294(cx, cy - 1, cx + 2, cy, b);         // Middle
        context.method_25294(cx + 1, cy, cx + 2, cy + 1, b);
        context.method_25294(cx, cy + 1, cx + 2, cy + 2, b);
        context.method_25294(cx - 1, cy + 2, cx + 2, cy + 3, b); // Bottom
        context.method_25294(cx - 2, cy + 3, cx + 3, cy + 4, b);
        context.method_25294(cx - 1, cy + 4, cx + 2, cy + 5, b);
    }

    // Interpolates the RGB channels; the result is always fully opaque
    private int lerpColor(int c1, int c2, float t) {
        int r1 = (c1 >> 16) & 0xFF, g1 = (c1 >> 8) & 0xFF, b1 = c1 & 0xFF;
        int r2 = (c2 >> 16) & 0xFF, g2 = (c2 >> 8) & 0xFF, b2 = c2 & 0xFF;
        // Each channel is c1 + (c2 - c1) * t, truncated. For the red channel with t = 0.5, 128 +
        // 127 * 0.5 = 191.5 becomes 191, so t of 0 gives c1 exactly.
        return 0xFF000000 | ((int)(r1 + (r2 - r1) * t) << 16)
                | ((int)(g1 + (g2 - g1) * t) << 8) | (int)(b1 + (b2 - b1) * t);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Order matters: the backdrop first, then super, then the energy tooltip, and method_2380
        // last, so later layers draw over earlier ones.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        // Both ends are inclusive, so the hover area is 11 by 79 pixels, one pixel wider and
        // taller than the bar.
        if (mouseX >= energyBarX && mouseX <= energyBarX + energyBarW && mouseY >= energyBarY && mouseY <= energyBarY + energyBarH) {
            // Shows exact values with grouping separators from the default locale, for example
            // "1,234,567 / 5,000,000 FE", unlike the shortened stat text.
            String energy = String.format("%,d", field_2797.getStoredEnergy()) + " / " +
                    String.format("%,d", field_2797.getMaxEnergy()) + " FE";
            context.method_51438(field_22793, class_2561.method_43470(energy), mouseX, mouseY);
        }
        this.method_2380(context, mouseX, mouseY);
    }

    private static String formatNumber(int value) {
        // Formats with two decimals: 1,500,000 gives "1.50M" and the int maximum 2,147,483,647
        // gives "2.15B". Values under 1,000, including negative ones, are printed as they are, and
        // the decimal mark follows the default locale.
        if (value >= 1000000000) return String.format("%.2fB", value / 1000000000.0);
        if (value >= 1000000) return String.format("%.2fM", value / 1000000.0);
        if (value >= 1000) return String.format("%.2fK", value / 1000.0);
        return String.valueOf(value);
    }
}
