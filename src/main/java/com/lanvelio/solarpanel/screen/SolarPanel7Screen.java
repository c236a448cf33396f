/*
 * Draws the SolarPanel7 machine screen from flat colour fills and text: a bevelled 176 by 176
 * panel, frames for the two machine slots at 126,18 and 126,54, a 78-pixel energy bar filled
 * upward with a red gradient, six text rows read from SolarPanel7ScreenHandler getters, and frames
 * for the 36 player slots. method_2389 does all the painting and stores the bar's bounds in four
 * fields. method_25394 then tests the mouse against those bounds to show exact stored and capacity
 * figures in a tooltip. Frame offsets repeat the slot positions the handler assigns, so each frame
 * sits under its slot.
 */
package com.lanvelio.solarpanel.screen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class SolarPanel7Screen extends class_465<SolarPanel7ScreenHandler> {
    private static final int BG_COLOR = 0xFFC6C6C6, BORDER_LIGHT = 0xFFFFFFFF, BORDER_DARK = 0xFF555555;
    private static final int BOLT_COLOR = 0xFF909090, SLOT_BG = 0xFF8B8B8B;
    private static final int ENERGY_BAR_BG = 0xFF330000, ENERGY_COLOR_BOTTOM = 0xFFFF0000, ENERGY_COLOR_TOP = 0xFF800000;
    private static final int DIVIDER_COLOR = 0xFF555555;
    private static final int SLOT_BORDER_LIGHT = 0xFFB4B4B4, SLOT_BORDER_DARK = 0xFF373737;
    private static final int RED_SLOT_BORDER = 0xFFCC0000, GRAY_SLOT_BORDER = 0xFF555555;

    /**
     * Written by method_2389 on every background pass and read by the hover test in method_25394;
     * all four stay 0 until method_2389 has run once.
     */
    private int energyBarX, energyBarY, energyBarW, energyBarH;

    public SolarPanel7Screen(SolarPanel7ScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        // field_2792 and field_2779 are used by method_2389 as the panel's width and height, so
        // the panel is 176 by 176.
        this.field_25270 = -1000; this.field_2779 = 176; this.field_2792 = 176;
    }

    /**
     * Empty body, so every label on the panel comes from method_2389.
     */
    @Override protected void method_2388(class_332 context, int mouseX, int mouseY) {}

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Centres the panel: with field_22789 = 400 and field_2792 = 176, x = (400 - 176) / 2 =
        // 112; an odd difference loses its half pixel to integer division.
        int x = (this.field_22789 - this.field_2792) / 2, y = (this.field_22790 - this.field_2779) / 2;
        context.method_25294(x, y, x + this.field_2792, y + this.field_2779, BG_COLOR);
        // Drawn after the background fill so the light top/left and dark right/bottom edges land
        // on top of it.
        drawBeveledRect(context, x, y, this.field_2792, this.field_2779);

        // Slot 0, bolt icon while empty
        int s0x = x + 126, s0y = y + 18;
        context.method_25294(s0x, s0y, s0x + 16, s0y + 16, SLOT_BG);
        // One-pixel strips along all four edges of the 16 by 16 box give slot 0 a red outline over
        // the SLOT_BG fill.
        context.method_25294(s0x, s0y, s0x + 16, s0y + 1, RED_SLOT_BORDER); context.method_25294(s0x, s0y, s0x + 1, s0y + 16, RED_SLOT_BORDER);
        context.method_25294(s0x + 15, s0y, s0x + 16, s0y + 16, RED_SLOT_BORDER); context.method_25294(s0x, s0y + 15, s0x + 16, s0y + 16, RED_SLOT_BORDER);
        // With the centre at offset 8,8, the bolt covers offsets 4..12 down and 6..10 across,
        // inside the outline.
        if (!this.field_2797.method_7611(0).method_7681()) drawDetailedBolt(context, s0x + 8, s0y + 8);

        // Upgrade slot
        int s2x = x + 126, s2y = y + 54;
        context.method_25294(s2x, s2y, s2x + 16, s2y + 16, SLOT_BG);
        context.method_25294(s2x, s2y, s2x + 16, s2y + 1, GRAY_SLOT_BORDER); context.method_25294(s2x, s2y, s2x + 1, s2y + 16, GRAY_SLOT_BORDER);
        context.method_25294(s2x + 15, s2y, s2x + 16, s2y + 16, GRAY_SLOT_BORDER); context.method_25294(s2x, s2y + 15, s2x + 16, s2y + 16, GRAY_SLOT_BORDER);

        // Energy Bar
        int bx = x + 157, by = y + 7, bh = 78, bw = 10;
        // The frame is one pixel larger on each side than the 10 by 78 bar, and the dark fill then
        // covers all but that outer ring.
        context.method_25294(bx - 1, by - 1, bx + bw + 1, by + bh + 1, GRAY_SLOT_BORDER);
        context.method_25294(bx, by, bx + bw, by + bh, ENERGY_BAR_BG);
        // Truncating cast: a ratio of 0.5 gives (int)(78 * 0.5) = 39 rows, while 0.01 gives
        // (int)0.78 = 0 and skips the fill.
        int fh = (int)(bh * this.field_2797.getEnergyPercentage());
        if (fh > 0) {
            // The fill rises from the bottom: with fh = 39 it spans by + 39 to by + 78.
            int fy = by + bh - fh;
            // Row i uses ratio i / fh, so the top row is exactly ENERGY_COLOR_TOP and the last
            // stops one step short of ENERGY_COLOR_BOTTOM; the one-pixel inset leaves 8 of 10
            // columns filled.
            for (int i = 0; i < fh; i++) context.method_25294(bx + 1, fy + i, bx + bw - 1, fy + i + 1, lerpColor(ENERGY_COLOR_TOP, ENERGY_COLOR_BOTTOM, (float)i / fh));
        }
        energyBarX = bx; energyBarY = by; energyBarW = bw; energyBarH = bh;

        // Text info
        int tx = x + 8, ty = y + 8, lh = 12;
        context.method_51439(this.field_22793, this.field_22785, tx, ty, 0x404040, false);
        context.method_51439(this.field_22793, class_2561.method_43470("Stored: " + formatNumber(this.field_2797.getStoredEnergy()) + " FE"), tx, ty + lh, 0x404040, false);
        context.method_51439(this.field_22793, class_2561.method_43470("Capacity: " + formatNumber(this.field_2797.getMaxEnergy()) + " FE"), tx, ty + lh * 2, 0x404040, false);
        // The generation rate is printed as the raw int, so 1500 shows as 1500, not 1.50K.
        context.method_51439(this.field_22793, class_2561.method_43470("Generation: " + this.field_2797.getGenerationRate() + " FE/t"), tx, ty + lh * 3, 0x404040, false);
        context.method_51439(this.field_22793, class_2561.method_43470("Transfer: " + formatNumber(this.field_2797.getTransferRate()) + " FE/t"), tx, ty + lh * 4, 0x404040, false);
        // The 20 matches the limit the handler's upgrade slot reports.
        context.method_51439(this.field_22793, class_2561.method_43470("Upgrades: " + this.field_2797.getUpgradeCount() + " / 20"), tx, ty + lh * 5, 0x404040, false);

        // Divider
        int dividerY = y + 146;
        // Sits between the third inventory row, which ends at y + 144, and the hotbar at y + 150.
        context.method_25294(x + 7, dividerY, x + this.field_2792 - 7, dividerY + 1, GRAY_SLOT_BORDER);

        // Player Inventory
        for (int r = 0; r < 3; r++)
            for (int co = 0; co < 9; co++) drawSlot(context, x + 8 + co * 18, y + 92 + r * 18);
        // These offsets (8 + column * 18 with rows at 92, 110, 128, then 150) are the ones
        // SolarPanel7ScreenHandler gives its player slots.
        for (int co = 0; co < 9; co++) drawSlot(context, x + 8 + co * 18, y + 150);
    }

    /**
     * Dark one-pixel frame, then a light pixel just inside each corner at offsets 1 and 14.
     */
    private void drawSlot(class_332 context, int x, int y) {
        context.method_25294(x, y, x + 1, y + 16, SLOT_BORDER_DARK); context.method_25294(x, y, x + 16, y + 1, SLOT_BORDER_DARK);
        context.method_25294(x + 15, y, x + 16, y + 16, SLOT_BORDER_DARK); context.method_25294(x, y + 15, x + 16, y + 16, SLOT_BORDER_DARK);
        context.method_25294(x + 1, y + 1, x + 2, y + 2, SLOT_BORDER_LIGHT); context.method_25294(x + 14, y + 1, x + 15, y + 2, SLOT_BORDER_LIGHT);
        context.method_25294(x + 1, y + 14, x + 2, y + 15, SLOT_BORDER_LIGHT); context.method_25294(x + 14, y + 14, x + 15, y + 15, SLOT_BORDER_LIGHT);
    }

    /**
     * The dark edges are drawn second, so the top-right and bottom-left corner pixels end up dark.
     */
    private void drawBeveledRect(class_332 context, int x, int y, int w, int h) {
        context.method_25294(x, y, x + w, y + 1, BORDER_LIGHT); context.method_25294(x, y, x + 1, y + h, BORDER_LIGHT);
        context.method_25294(x + w - 1, y, x + w, y + h, BORDER_DARK); context.method_25294(x, y + h - 1, x + w, y + h, BORDER_DARK);
    }

    /**
     * Nine one-row strips from cy - 4 to cy + 4, widths 3, 5, 3, 2, 1, 2, 3, 5, 3, form a shape
     * symmetric top to bottom.
     */
    private void drawDetailedBolt(class_332 context, int cx, int cy) {
        int b = BOLT_COLOR;
        context.method_25294(cx-1,cy-4,cx+2,cy-3,b); context.method_25294(cx-2,cy-3,cx+3,cy-2,b); context.method_25294(cx-1,cy-2,cx+2,cy-1,b);
        context.method_25294(cx,cy-1,cx+2,cy,b); context.method_25294(cx+1,cy,cx+2,cy+1,b); context.method_25294(cx,cy+1,cx+2,cy+2,b);
        context.method_25294(cx-1,cy+2,cx+2,cy+3,b); context.method_25294(cx-2,cy+3,cx+3,cy+4,b); context.method_25294(cx-1,cy+4,cx+2,cy+5,b);
    }

    /**
     * Each of red, green and blue becomes c1 + (c2 - c1) * r truncated, with alpha forced to 0xFF;
     * red from 0x80 to 0xFF at r = 0.5 gives 191.5, kept as 191. Channels stay within 0..255 only
     * for r in 0..1.
     */
    private int lerpColor(int c1, int c2, float r) {
        return 0xFF000000 | (int)(((c1>>16)&0xFF)+(((c2>>16)&0xFF)-((c1>>16)&0xFF))*r)<<16 | (int)(((c1>>8)&0xFF)+(((c2>>8)&0xFF)-((c1>>8)&0xFF))*r)<<8 | (int)((c1&0xFF)+((c2&0xFF)-(c1&0xFF))*r);
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        // Inclusive on both ends, so the hover area is 11 by 79 pixels; the tooltip prints full
        // numbers with %,d grouping, e.g. 1,234,567 in an English locale.
        if (mouseX >= energyBarX && mouseX <= energyBarX + energyBarW && mouseY >= energyBarY && mouseY <= energyBarY + energyBarH)
            context.method_51438(this.field_22793, class_2561.method_43470(String.format("%,d", this.field_2797.getStoredEnergy()) + " / " + String.format("%,d", this.field_2797.getMaxEnergy()) + " FE"), mouseX, mouseY);
        this.method_2380(context, mouseX, mouseY);
    }

    /**
     * Tests the largest unit first and keeps two decimals: 1234567 becomes 1.23M, 1500 becomes
     * 1.50K, and values below 1000, negatives included, print unchanged.
     */
    private static String formatNumber(int value) {
        if (value >= 1_000_000_000) return String.format("%.2fB", value / 1_000_000_000.0);
        if (value >= 1_000_000) return String.format("%.2fM", value / 1_000_000.0);
        if (value >= 1_000) return String.format("%.2fK", value / 1_000.0);
        return String.valueOf(value);
    }
}
