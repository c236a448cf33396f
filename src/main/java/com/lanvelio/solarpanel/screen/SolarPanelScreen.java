/*
 * Draws the solar panel menu from filled rectangles and text, with no texture. It produces a
 * square 176-pixel panel centered on the screen, framed charge and upgrade slots, a vertical
 * energy bar with a red gradient, stat lines taken from the SolarPanelScreenHandler getters, and
 * frames for the player slots. The background method stores the bar's bounds in fields, which
 * method_25394 checks to show an exact stored/capacity tooltip. Every pixel offset here must stay
 * in step with the slot positions the handler assigns, or frames and items will drift apart.
 */
package com.lanvelio.solarpanel.screen;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class SolarPanelScreen extends class_465<SolarPanelScreenHandler> {

    /**
     * Colors are 0xAARRGGBB with alpha FF, so every fill is opaque.
     */
    private static final int BG_COLOR = 0xFFC6C6C6;
    private static final int BORDER_LIGHT = 0xFFFFFFFF;
    private static final int BORDER_DARK = 0xFF555555;
    private static final int BOLT_COLOR = 0xFF909090;
    private static final int SLOT_BG = 0xFF8B8B8B;
    private static final int ENERGY_BAR_BG = 0xFF330000;
    private static final int ENERGY_COLOR_BOTTOM = 0xFFFF0000;
    private static final int ENERGY_COLOR_TOP = 0xFF800000;
    private static final int TEXT_COLOR = 0xFF404040;
    private static final int DIVIDER_COLOR = 0xFF555555;
    private static final int SLOT_BORDER_LIGHT = 0xFFB4B4B4;
    private static final int SLOT_BORDER_DARK = 0xFF373737;
    private static final int RED_SLOT_BORDER = 0xFFCC0000;
    private static final int GRAY_SLOT_BORDER = 0xFF555555;

    /**
     * Screen-space bounds of the energy bar as last set by method_2389; all four stay 0 until it
     * first runs.
     */
    private int energyBarX, energyBarY, energyBarW, energyBarH;

    public SolarPanelScreen(SolarPanelScreenHandler handler, class_1661 playerInventory,
                            class_2561 title) {
        super(handler, playerInventory, title);
        this.field_25270 = -1000;
        // Both sizes are 176, so the panel is square; the background centers horizontally with
        // field_2792 and vertically with field_2779.
        this.field_2779 = 176;
        this.field_2792 = 176;
    }

    /**
     * Left empty so nothing is drawn over the stat area; field_22785 is drawn instead as the first
     * stat line in method_2389.
     */
    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // No text drawn in the title area
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Centers the panel, e.g. a 480-wide area gives x = (480 − 176) / 2 = 152.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // ── Main panel background ──────────────────────────────────────────────
        context.method_25294(x, y, x + this.field_2792, y + this.field_2779, BG_COLOR);

        // ── Beveled border around panel ────────────────────────────────────────
        // Light top/left, dark bottom/right
        drawBeveledRect(context, x, y, this.field_2792, this.field_2779);

        // ── Charge slot (top-right) ────────────────────────────────────────────
        int slot0X = x + 126, slot0Y = y + 18;
        // Matches the handler's charge slot at (126, 18); four 1-pixel strips then draw the red
        // frame over the gray fill.
        context.method_25294(slot0X, slot0Y, slot0X + 16, slot0Y + 16, SLOT_BG);
        // Red border for charge slot
        context.method_25294(slot0X, slot0Y, slot0X + 16, slot0Y + 1, RED_SLOT_BORDER);
        context.method_25294(slot0X, slot0Y, slot0X + 1, slot0Y + 16, RED_SLOT_BORDER);
        context.method_25294(slot0X + 15, slot0Y, slot0X + 16, slot0Y + 16, RED_SLOT_BORDER);
        context.method_25294(slot0X, slot0Y + 15, slot0X + 16, slot0Y + 16, RED_SLOT_BORDER);
        
        // Draw a small bolt inside charge slot if empty
        class_1735 slot0 = this.field_2797.method_7611(0);
        // Handler slot 0 is the charge slot, so the bolt hint shows only while it holds nothing.
        if (!slot0.method_7681()) {
            int icx = slot0X + 8;
            int icy = slot0Y + 8;
            // The bolt's rows span cy − 4 up to cy + 5, which stays inside the 16-pixel slot
            // centered at +8.
            drawDetailedBolt(context, icx, icy);
        }

        // ── Upgrade slot (bottom-right) ────────────────────────────────────────
        int slot2X = x + 126, slot2Y = y + 54;
        // Matches the handler's upgrade slot at (126, 54), framed in gray instead of red.
        context.method_25294(slot2X, slot2Y, slot2X + 16, slot2Y + 16, SLOT_BG);
        // Gray border for upgrade slot
        context.method_25294(slot2X, slot2Y, slot2X + 16, slot2Y + 1, GRAY_SLOT_BORDER);
        context.method_25294(slot2X, slot2Y, slot2X + 1, slot2Y + 16, GRAY_SLOT_BORDER);
        context.method_25294(slot2X + 15, slot2Y, slot2X + 16, slot2Y + 16, GRAY_SLOT_BORDER);
        context.method_25294(slot2X, slot2Y + 15, slot2X + 16, slot2Y + 16, GRAY_SLOT_BORDER);

        // ── Energy bar (right side) ────────────────────────────────────────────
        int barX = x + 157, barY = y + 7;
        // At x + 157 the bar plus its 1-pixel outline spans x + 156 to x + 168, inside the
        // 176-wide panel and right of the slots, which end at x + 142.
        int barH = 78, barW = 10;
        
        // Outer border
        context.method_25294(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, BORDER_DARK);
        // Background
        context.method_25294(barX, barY, barX + barW, barY + barH, ENERGY_BAR_BG);
        
        // Energy fill
        float pct = this.field_2797.getEnergyPercentage();
        // Truncation means 0.5 of 78 gives 39 rows, and anything under 1/78 draws no fill.
        int fillH = (int)(barH * pct);
        if (fillH > 0) {
            int fillY = barY + barH - fillH;
            // Draws one 1-pixel row per step, inset 1 pixel on each side. t starts at 0, so the
            // top row is exactly ENERGY_COLOR_TOP, and it never reaches 1. With 39 rows, row 19
            // has t ≈ 0.487 and red = 128 + 127 × 0.487 ≈ 189.
            for (int i = 0; i < fillH; i++) {
                float t = (float) i / fillH;
                int color = lerpColor(ENERGY_COLOR_TOP, ENERGY_COLOR_BOTTOM, t);
                context.method_25294(barX + 1, fillY + i, barX + barW - 1, fillY + i + 1, color);
            }
        }
        
        // Store energy bar bounds for tooltip
        this.energyBarX = barX;
        this.energyBarY = barY;
        this.energyBarW = barW;
        this.energyBarH = barH;

        // ── Stats text ────────────────────────────────────────────────────────
        int tx = x + 8, ty = y + 8;
        int lh = 12;

        int color = 0x404040;
        context.method_51439(this.field_22793, this.field_22785, tx, ty, color, false);
        context.method_51439(this.field_22793,
                class_2561.method_43470("Stored: " + formatNumber(this.field_2797.getStoredEnergy()) + " FE"),
                tx, ty + lh, color, false);
        context.method_51439(this.field_22793,
                class_2561.method_43470("Capacity: " + formatNumber(this.field_2797.getMaxEnergy()) + " FE"),
                tx, ty + lh * 2, color, false);
        // Generation is printed as a raw number, while stored, capacity and transfer go through
        // formatNumber.
        context.method_51439(this.field_22793,
                class_2561.method_43470("Generation: " + this.field_2797.getGenerationRate() + " FE/t"),
                tx, ty + lh * 3, color, false);

        int uc = this.field_2797.getUpgradeCount();
        context.method_51439(this.field_22793,
                class_2561.method_43470("Transfer: " + formatNumber(this.field_2797.getTransferRate()) + " FE/t"),
                tx, ty + lh * 4, color, false);
        // The 20 matches the upgrade slot's cap in the handler.
        context.method_51439(this.field_22793,
                class_2561.method_43470("Upgrades: " + uc + " / 20"),
                tx, ty + lh * 5, color, false);

        // ── Divider line above inventory ──────────────────────────────────────
        context.method_25294(x + 7, y + 146, x + this.field_2792 - 7, y + 147, DIVIDER_COLOR);

        // ── Inventory slots ───────────────────────────────────────────────────
        // Draw beveled borders for player inventory slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Same position formula as the handler's addPlayerInventory; both must change
                // together.
                int slotX = x + 8 + col * 18;
                int slotY = y + 92 + row * 18;
                drawSlotBorder(context, slotX, slotY);
            }
        }
        // Hotbar slots
        for (int col = 0; col < 9; col++) {
            int slotX = x + 8 + col * 18;
            int slotY = y + 150;
            drawSlotBorder(context, slotX, slotY);
        }
    }

    /**
     * Draw a subtle pressed-slot border for inventory slots
     */
    private void drawSlotBorder(class_332 context, int x, int y) {
        // Dark top-left
        context.method_25294(x, y, x + 1, y + 16, SLOT_BORDER_DARK);
        // Together with the line above and the two below, this makes a closed dark square 16
        // pixels wide.
        context.method_25294(x, y, x + 16, y + 1, SLOT_BORDER_DARK);
        // Dark bottom-right
        context.method_25294(x + 15, y, x + 16, y + 16, SLOT_BORDER_DARK);
        context.method_25294(x, y + 15, x + 16, y + 16, SLOT_BORDER_DARK);
        // Inner light corners
        context.method_25294(x + 1, y + 1, x + 2, y + 2, SLOT_BORDER_LIGHT);
        context.method_25294(x + 14, y + 1, x + 15, y + 2, SLOT_BORDER_LIGHT);
        context.method_25294(x + 1, y + 14, x + 2, y + 15, SLOT_BORDER_LIGHT);
        context.method_25294(x + 14, y + 14, x + 15, y + 15, SLOT_BORDER_LIGHT);
    }

    /**
     * Draw a beveled border: light top/left, dark bottom/right
     */
    private void drawBeveledRect(class_332 context, int x, int y, int width, int height) {
        // Light top and left borders
        context.method_25294(x, y, x + width, y + 1, BORDER_LIGHT);
        // The dark strips are drawn after the light ones, so they win where the two meet at the
        // top-right and bottom-left corners.
        context.method_25294(x, y, x + 1, y + height, BORDER_LIGHT);
        // Dark bottom and right borders
        context.method_25294(x + width - 1, y, x + width, y + height, BORDER_DARK);
        context.method_25294(x, y + height - 1, x + width, y + height, BORDER_DARK);
    }

    /**
     * Draw a lightning bolt using colored rectangles
     */
    private void drawDetailedBolt(class_332 context, int cx, int cy) {
        // Nine 1-pixel rows from cy − 4 to cy + 4, widest (5 pixels) at the top bar and the bottom
        // tip.
        int c = BOLT_COLOR;
        // Top part of bolt
        context.method_25294(cx - 1, cy - 4, cx + 2, cy - 3, c);
        context.method_25294(cx - 2, cy - 3, cx + 3, cy - 2, c);
        context.method_25294(cx - 1, cy - 2, cx + 2, cy - 1, c);
        // Middle - slight right offset
        context.method_25294(cx, cy - 1, cx + 2, cy, c);
        context.method_25294(cx + 1, cy, cx + 2, cy + 1, c);
        // Lower part
        context.method_25294(cx, cy + 1, cx + 2, cy + 2, c);
        context.method_25294(cx - 1, cy + 2, cx + 2, cy + 3, c);
        // Bottom tip
        context.method_25294(cx - 2, cy + 3, cx + 3, cy + 4, c);
        context.method_25294(cx - 1, cy + 4, cx + 2, cy + 5, c);
    }

    /**
     * Blends each 8-bit channel separately and ignores the input alphas, forcing FF. t = 0 returns
     * color1, and channel values are truncated, not rounded.
     */
    private int lerpColor(int color1, int color2, float t) {
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;
        
        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;
        
        int r = (int)(r1 + (r2 - r1) * t);
        int g = (int)(g1 + (g2 - g1) * t);
        int b = (int)(b1 + (b2 - b1) * t);
        
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Order matters: the background is drawn first, then super, then the tooltip, which is
        // painted over the slots, and method_2380 runs last.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        // Tooltip for energy bar with exact FE values
        if (mouseX >= this.energyBarX && mouseX <= this.energyBarX + this.energyBarW &&
            mouseY >= this.energyBarY && mouseY <= this.energyBarY + this.energyBarH) {
            context.method_51438(this.field_22793,
                    class_2561.method_43470(String.format("%,d", this.field_2797.getStoredEnergy()) + " / " +
                            String.format("%,d", this.field_2797.getMaxEnergy()) + " FE"),
                    mouseX, mouseY);
        }

        this.method_2380(context, mouseX, mouseY);
    }

    /**
     * Format a number with K, M, B suffixes for readability
     */
    private static String formatNumber(int number) {
        // Two decimals with a suffix from 1000 up: 1500 gives "1.50K" and 2_500_000 gives "2.50M".
        // Values under 1000, negatives included, print as plain integers, and the decimal mark
        // follows the default locale.
        if (number >= 1_000_000_000) {
            return String.format("%.2fB", number / 1_000_000_000.0);
        } else if (number >= 1_000_000) {
            return String.format("%.2fM", number / 1_000_000.0);
        } else if (number >= 1_000) {
            return String.format("%.2fK", number / 1_000.0);
        } else {
            return String.valueOf(number);
        }
    }
}
