/*
 * Draws a 176-by-176 container screen entirely from filled rectangles and text. It shows a beveled
 * panel, a red-bordered slot for the panel item, a gray-bordered upgrade slot, a gradient energy
 * bar, a block of stats lines and outlines for the player inventory and hotbar. Every figure shown
 * comes from the SolarPanel3ScreenHandler getters, which decode synced properties. The background
 * pass stores the energy bar's bounds in fields that the later render pass reads for its hover
 * tooltip. Slot outlines are drawn at the same offsets the handler gives its slots, so the two
 * files must change together.
 */
package com.lanvelio.solarpanel.screen;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class SolarPanel3Screen extends class_465<SolarPanel3ScreenHandler> {
    // Colors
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
    private static final int SLOT_BORDER_LIGHT = 0xFFB4B4B4;  // Light border for slot
    private static final int SLOT_BORDER_DARK = 0xFF373737;   // Dark border for slot
    private static final int RED_SLOT_BORDER = 0xFFCC0000;    // Red border for panel slot
    private static final int GRAY_SLOT_BORDER = 0xFF555555;   // Gray border for upgrade slot

    /**
     * Absolute screen bounds of the energy bar. They are written on every background draw and read
     * by the tooltip check, and they stay zero until the first background draw.
     */
    private int energyBarX, energyBarY, energyBarW, energyBarH;

    public SolarPanel3Screen(SolarPanel3ScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_25270 = -1000;
        // Used as the panel height, with field_2792 below as its width. Both must reach past the
        // hotbar row drawn at y + 150, which ends at y + 166.
        this.field_2779 = 176;
        this.field_2792 = 176;
    }

    /**
     * Overridden to draw nothing, so no labels are drawn at this stage over the custom layout.
     */
    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // No title drawn
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Centers the panel: on a 480-wide window, (480 - 176) / 2 = 152, so the panel starts at x
        // = 152. Every later offset is relative to x and y.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        // Main background
        context.method_25294(x, y, x + field_2792, y + field_2779, BG_COLOR);
        
        // Beveled border - subtle 3D effect
        drawBeveledRect(context, x, y, field_2792, field_2779);

        // Solar panel slot (at x=126, y=18) - RED BORDER
        int slot0X = x + 126;
        int slot0Y = y + 18;
        // The fill goes first and the four one-pixel red edges go over it; drawing them in the
        // other order would hide the border. The 16x16 square matches handler slot 0 at (126, 18).
        context.method_25294(slot0X, slot0Y, slot0X + 16, slot0Y + 16, SLOT_BG);
        context.method_25294(slot0X, slot0Y, slot0X + 16, slot0Y + 1, RED_SLOT_BORDER);      // top
        context.method_25294(slot0X, slot0Y, slot0X + 1, slot0Y + 16, RED_SLOT_BORDER);      // left
        context.method_25294(slot0X + 15, slot0Y, slot0X + 16, slot0Y + 16, RED_SLOT_BORDER); // right
        context.method_25294(slot0X, slot0Y + 15, slot0X + 16, slot0Y + 16, RED_SLOT_BORDER); // bottom
        
        // Draw electricity bolt in empty solar panel slot
        class_1735 slot0 = 
            this.field_2797.method_7611(0);
        // The bolt is drawn only while slot 0 is empty, and its centre is the middle of the
        // 16-pixel square.
        if (!slot0.method_7681()) {
            drawDetailedBolt(context, slot0X + 8, slot0Y + 8);
        }

        // Upgrade slot at (126, 54) - GRAY BORDER
        int slot2X = x + 126;
        int slot2Y = y + 54;
        // Same layout as slot 0 but with gray edges, matching handler slot 1 at (126, 54).
        context.method_25294(slot2X, slot2Y, slot2X + 16, slot2Y + 16, SLOT_BG);
        context.method_25294(slot2X, slot2Y, slot2X + 16, slot2Y + 1, GRAY_SLOT_BORDER);      // top
        context.method_25294(slot2X, slot2Y, slot2X + 1, slot2Y + 16, GRAY_SLOT_BORDER);      // left
        context.method_25294(slot2X + 15, slot2Y, slot2X + 16, slot2Y + 16, GRAY_SLOT_BORDER); // right
        context.method_25294(slot2X, slot2Y + 15, slot2X + 16, slot2Y + 16, GRAY_SLOT_BORDER); // bottom

        // Single beveled energy bar at right
        int barX = x + 157;
        int barY = y + 7;
        // The bar spans y + 7 to y + 85. The dark frame is filled one pixel larger first and the
        // background inside it after, so the frame shows only as the outer ring.
        int barH = 78;
        int barW = 10;

        // Outer border - gray
        context.method_25294(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, BORDER_DARK);
        
        // Dark background
        context.method_25294(barX, barY, barX + barW, barY + barH, ENERGY_BAR_BG);

        // Single gradient energy fill
        int energy = (int)(barH * this.field_2797.getEnergyPercentage());
        if (energy > 0) {
            int fillY = barY + barH - energy;
            for (int i = 0; i < energy; i++) {
                // Each row is its own one-pixel fill. The ratio runs from 0 at the top row to
                // (energy - 1) / energy at the bottom, so the color fades from the darker top red
                // toward the bright bottom red. The fill is inset one pixel on each side, leaving
                // it 8 pixels wide.
                float ratio = (float)i / energy;
                int color = lerpColor(ENERGY_COLOR_TOP, ENERGY_COLOR_BOTTOM, ratio);
                context.method_25294(barX + 1, fillY + i, barX + barW - 1, fillY + i + 1, color);
            }
        }

        // Store for tooltip
        energyBarX = barX;
        energyBarY = barY;
        energyBarW = barW;
        energyBarH = barH;

        // Stats text (left side with 8px left margin)
        int textX = x + 8;
        int textY = y + 8;
        int lineHeight = 12;

        // Six lines at 12-pixel spacing run from y + 8 to y + 68, above the inventory rows at y +
        // 92. Stored, capacity and transfer values are abbreviated by formatNumber, while
        // generation is shown as a raw integer.
        context.method_51439(this.field_22793, this.field_22785, textX, textY, 0x404040, false);
        context.method_51439(this.field_22793, class_2561.method_43470("Stored: " + formatNumber(this.field_2797.getStoredEnergy()) + " FE"), textX, textY + lineHeight, 0x404040, false);
        context.method_51439(this.field_22793, class_2561.method_43470("Capacity: " + formatNumber(this.field_2797.getMaxEnergy()) + " FE"), textX, textY + (lineHeight * 2), 0x404040, false);
        context.method_51439(this.field_22793, class_2561.method_43470("Generation: " + this.field_2797.getGenerationRate() + " FE/t"), textX, textY + (lineHeight * 3), 0x404040, false);
        int upgradeCount = this.field_2797.getUpgradeCount();
        context.method_51439(this.field_22793, class_2561.method_43470("Transfer: " + formatNumber(this.field_2797.getTransferRate()) + " FE/t"), textX, textY + (lineHeight * 4), 0x404040, false);
        // The 20 repeats the upgrade slot's limit from the handler; it is not read from there.
        context.method_51439(this.field_22793, class_2561.method_43470("Upgrades: " + upgradeCount + " / 20"), textX, textY + (lineHeight * 5), 0x404040, false);

        // Divider line
        context.method_25294(x + 7, y + 146, x + field_2792 - 7, y + 147, DIVIDER_COLOR);

        // Player inventory slot borders
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // These offsets match addPlayerInventory and addPlayerHotbar in the handler (8 +
                // col * 18, 92 + row * 18, and 150), so the outlines line up with the real slots.
                int slotX = x + 8 + col * 18;
                int slotY = y + 92 + row * 18;
                drawSlotBorder(context, slotX, slotY);
            }
        }

        // Player hotbar slot borders
        for (int col = 0; col < 9; col++) {
            int slotX = x + 8 + col * 18;
            int slotY = y + 150;
            drawSlotBorder(context, slotX, slotY);
        }
    }

    /**
     * Puts a dark one-pixel frame on the edge pixels of the 16x16 square itself rather than around
     * it, leaving the inner 14x14 showing the panel background. It then lights the four inner
     * corner pixels.
     */
    private void drawSlotBorder(class_332 context, int x, int y) {
        // Draw one-color border around 16x16 slot
        // Border color is a dark gray
        
        // Outer border (1 pixel around the 16x16 slot)
        context.method_25294(x, y, x + 1, y + 16, SLOT_BORDER_DARK);      // Left
        context.method_25294(x, y, x + 16, y + 1, SLOT_BORDER_DARK);      // Top
        context.method_25294(x + 15, y, x + 16, y + 16, SLOT_BORDER_DARK); // Right
        context.method_25294(x, y + 15, x + 16, y + 16, SLOT_BORDER_DARK); // Bottom
        
        // Inner corner highlights - subtle
        context.method_25294(x + 1, y + 1, x + 2, y + 2, SLOT_BORDER_LIGHT);  // Top-left
        context.method_25294(x + 14, y + 1, x + 15, y + 2, SLOT_BORDER_LIGHT); // Top-right
        context.method_25294(x + 1, y + 14, x + 2, y + 15, SLOT_BORDER_LIGHT); // Bottom-left
        context.method_25294(x + 14, y + 14, x + 15, y + 15, SLOT_BORDER_LIGHT); // Bottom-right
    }

    /**
     * Top and left are drawn before right and bottom, so the top-right and bottom-left corner
     * pixels end up dark.
     */
    private void drawBeveledRect(class_332 context, int x, int y, int width, int height) {
        // Top - light
        context.method_25294(x, y, x + width, y + 1, BORDER_LIGHT);
        // Left - light  
        context.method_25294(x, y, x + 1, y + height, BORDER_LIGHT);
        // Right - dark
        context.method_25294(x + width - 1, y, x + width, y + height, BORDER_DARK);
        // Bottom - dark
        context.method_25294(x, y + height - 1, x + width, y + height, BORDER_DARK);
    }

    /**
     * Rows stay within cx - 2 to cx + 2 and cy - 4 to cy + 4. With the centre at the slot's
     * middle, the bolt covers slot offsets 4 to 12 and never touches the slot's one-pixel border.
     */
    private void drawDetailedBolt(class_332 context, int cx, int cy) {
        // Large detailed electricity bolt
        // Drawing a stylized lightning bolt shape
        
        // Top section (wider)
        context.method_25294(cx - 1, cy - 4, cx + 2, cy - 3, BOLT_COLOR);
        context.method_25294(cx - 2, cy - 3, cx + 3, cy - 2, BOLT_COLOR);
        context.method_25294(cx - 1, cy - 2, cx + 2, cy - 1, BOLT_COLOR);
        
        // Middle section (zigzag)
        context.method_25294(cx, cy - 1, cx + 2, cy, BOLT_COLOR);
        context.method_25294(cx + 1, cy, cx + 2, cy + 1, BOLT_COLOR);
        context.method_25294(cx, cy + 1, cx + 2, cy + 2, BOLT_COLOR);
        
        // Bottom section (wider again)
        context.method_25294(cx - 1, cy + 2, cx + 2, cy + 3, BOLT_COLOR);
        context.method_25294(cx - 2, cy + 3, cx + 3, cy + 4, BOLT_COLOR);
        context.method_25294(cx - 1, cy + 4, cx + 2, cy + 5, BOLT_COLOR);
    }

    /**
     * Blends each channel linearly and truncates toward zero; the inputs' alpha is ignored and the
     * result is always opaque. Example: red 0x80 to 0xFF at ratio 0.5 gives 128 + 127 * 0.5 =
     * 191.5, truncated to 191, so the result is 0xFFBF0000.
     */
    private int lerpColor(int color1, int color2, float ratio) {
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;
        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        int r = (int)(r1 + (r2 - r1) * ratio);
        int g = (int)(g1 + (g2 - g1) * ratio);
        int b = (int)(b1 + (b2 - b1) * ratio);

        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The tooltip check comes after the super call, so the tooltip is drawn over the panel,
        // and method_2380 runs last.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        // Tooltip for energy bar
        if (mouseX >= energyBarX && mouseX <= energyBarX + energyBarW &&
            mouseY >= energyBarY && mouseY <= energyBarY + energyBarH) {
            // The test uses <= on both far edges, so the hover area is one pixel wider and taller
            // than the bar, 11 by 79. Unlike the stats text, the tooltip shows exact values with
            // grouping separators, such as 1,234,567 / 2,000,000 FE.
            context.method_51438(this.field_22793, class_2561.method_43470(
                String.format("%,d", this.field_2797.getStoredEnergy()) + " / " + 
                String.format("%,d", this.field_2797.getMaxEnergy()) + " FE"
            ), mouseX, mouseY);
        }

        this.method_2380(context, mouseX, mouseY);
    }

    /**
     * Abbreviates to two decimals with a B, M or K suffix at or above each power of a thousand:
     * 1500 gives 1.50K and 2500000 gives 2.50M. Values under 1000, negatives included, are printed
     * as plain integers. The decimal separator follows the default locale.
     */
    private static String formatNumber(int value) {
        if (value >= 1000000000) {
            return String.format("%.2fB", value / 1000000000.0);
        } else if (value >= 1000000) {
            return String.format("%.2fM", value / 1000000.0);
        } else if (value >= 1000) {
            return String.format("%.2fK", value / 1000.0);
        }
        return String.valueOf(value);
    }
}
