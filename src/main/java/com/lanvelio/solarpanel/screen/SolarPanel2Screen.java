/*
 * Draws the tier-2 solar panel GUI entirely from filled rectangles instead of a texture: a beveled
 * 176x176 panel, a red-framed fuel slot with a bolt hint while it is empty, a gray-framed upgrade
 * slot, inventory and hotbar slot frames, a vertical energy bar with a gradient fill, and a column
 * of stats read from the handler. method_2389 computes the centered origin and records the energy
 * bar rectangle in fields. method_25394 then reads those fields for the hover tooltip, so the
 * background pass must run before the hit test in the same frame. The panel shortens numbers with
 * formatNumber, while the tooltip shows them in full with grouping separators.
 */
package com.lanvelio.solarpanel.screen;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class SolarPanel2Screen extends class_465<SolarPanel2ScreenHandler> {
    // Color scheme
    private static final int BG_COLOR = 0xFFC6C6C6;
    private static final int BORDER_LIGHT = 0xFFFFFFFF;
    private static final int BORDER_DARK = 0xFF555555;
    private static final int BOLT_COLOR = 0xFF909090;
    private static final int SLOT_BG = 0xFF8B8B8B;
    private static final int ENERGY_BAR_BG = 0xFF330000;
    private static final int ENERGY_COLOR_BOTTOM = 0xFFFF0000; // Bright red at bottom
    private static final int ENERGY_COLOR_TOP = 0xFF800000;    // Dark red at top
    private static final int DIVIDER_COLOR = 0xFF555555;
    private static final int SLOT_BORDER_LIGHT = 0xFFB4B4B4;
    private static final int SLOT_BORDER_DARK = 0xFF373737;

    // Slot border colors
    private static final int RED_SLOT_BORDER = 0xFFCC0000;
    private static final int GRAY_SLOT_BORDER = 0xFF555555;

    /**
     * Bar rectangle cached by the background pass for the tooltip hit test; before the first draw
     * all four are 0, so the test matches only the point (0,0).
     */
    private int energyBarX, energyBarY, energyBarW, energyBarH;

    public SolarPanel2Screen(SolarPanel2ScreenHandler handler, class_1661 playerInventory, class_2561 title) {
        super(handler, playerInventory, title);
        this.field_25270 = -1000;  // Move title offscreen (it is drawn manually in the text panel)
        // Width and height are both 176, so the hotbar frames at y+150, which are 16 tall, end
        // inside the panel's bottom bevel.
        this.field_2792 = 176;
        this.field_2779 = 176;
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Don't draw title in foreground - it is drawn in the background panel instead
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Integer centering, e.g. a screen width of 427 gives (427-176)/2 = 125.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        // Draw main background with beveled border
        context.method_25294(x, y, x + field_2792, y + field_2779, BG_COLOR);
        // The bevel is drawn after the fill so its 1-pixel edges overwrite the panel's outer
        // pixels.
        drawBeveledRect(context, x, y, field_2792, field_2779);

        // Fuel slot (at x=126, y=18) - red border
        int fuelX = x + 126; int fuelY = y + 18;
        context.method_25294(fuelX, fuelY, fuelX + 16, fuelY + 16, SLOT_BG);
        // Four 1-pixel strips over the 16x16 fill form the frame, leaving a 14x14 interior in
        // SLOT_BG.
        context.method_25294(fuelX, fuelY, fuelX + 16, fuelY + 1, RED_SLOT_BORDER);
        context.method_25294(fuelX, fuelY, fuelX + 1, fuelY + 16, RED_SLOT_BORDER);
        context.method_25294(fuelX + 15, fuelY, fuelX + 16, fuelY + 16, RED_SLOT_BORDER);
        context.method_25294(fuelX, fuelY + 15, fuelX + 16, fuelY + 16, RED_SLOT_BORDER);

        // Draw faded hint if slot is empty
        class_1735 slot0 = field_2797.method_7611(0);
        if (!slot0.method_7681()) {
            // The bolt is centered at offset 8, the middle of the 16-pixel slot.
            drawDetailedBolt(context, fuelX + 8, fuelY + 8);
        }

        // Upgrade slot (at x=126, y=54) - gray border
        int upgradeX = x + 126; int upgradeY = y + 54;
        context.method_25294(upgradeX, upgradeY, upgradeX + 16, upgradeY + 16, SLOT_BG);
        context.method_25294(upgradeX, upgradeY, upgradeX + 16, upgradeY + 1, GRAY_SLOT_BORDER);
        context.method_25294(upgradeX, upgradeY, upgradeX + 1, upgradeY + 16, GRAY_SLOT_BORDER);
        context.method_25294(upgradeX + 15, upgradeY, upgradeX + 16, upgradeY + 16, GRAY_SLOT_BORDER);
        context.method_25294(upgradeX, upgradeY + 15, upgradeX + 16, upgradeY + 16, GRAY_SLOT_BORDER);

        // Player inventory
        context.method_25294(x + 7, y + 146, x + field_2792 - 7, y + 147, DIVIDER_COLOR);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // These offsets equal the handler's slot positions (8 + col*18, 92 + row*18,
                // hotbar at 150), so the frames sit under the real slots; changing one side
                // requires changing the other.
                int invSlotX = x + 8 + col * 18; int invSlotY = y + 92 + row * 18;
                drawSlotBorder(context, invSlotX, invSlotY);
            }
        }
        for (int col = 0; col < 9; col++) {
            int hotbarX = x + 8 + col * 18; int hotbarY = y + 150;
            drawSlotBorder(context, hotbarX, hotbarY);
        }

        // Energy bar
        int barX = x + 157; int barY = y + 7;
        // The bar spans x+157 to x+167 inside the 176-wide panel and y+7 to y+85, above the
        // inventory frames at y+92.
        int barH = 78; int barW = 10;

        // Thin outer border
        context.method_25294(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, BORDER_DARK); // Dark gray outer border

        // Dark background
        context.method_25294(barX, barY, barX + barW, barY + barH, ENERGY_BAR_BG);

        // Energy fill - fills from bottom to top
        int fillHeight = (int)(barH * field_2797.getEnergyPercentage());
        // The fill height is truncated, e.g. 50% of 78 gives 39 rows, and any fraction under 1/78
        // gives 0. The guard then skips drawing and also keeps the ratio below from dividing by
        // zero.
        if (fillHeight > 0) {
            int fillY = barY + barH - fillHeight;
            // Vertical gradient from the top color to the bottom color
            for (int i = 0; i < fillHeight; i++) {
                // The ratio runs from 0 on the top row to (fillHeight-1)/fillHeight on the bottom
                // row, so the gradient stretches over the filled part only and starts at
                // ENERGY_COLOR_TOP wherever the fill's top edge is.
                float ratio = (float) i / fillHeight;
                int color = lerpColor(ENERGY_COLOR_TOP, ENERGY_COLOR_BOTTOM, ratio);
                // Each row is inset 1 pixel on both sides, so the fill is 8 pixels wide inside the
                // 10-pixel bar.
                context.method_25294(barX + 1, fillY + i, barX + barW - 1, fillY + i + 1, color);
            }
        }

        // Saved so that method_25394 can test the mouse against the same rectangle that was just
        // drawn.
        this.energyBarX = barX; this.energyBarY = barY;
        this.energyBarW = barW; this.energyBarH = barH;

        // Stats panel - Left side
        int textX = x + 8;
        int textY = y + 8;
        // Six lines at 12-pixel spacing run from y+8 to y+68, clear of the inventory frames at
        // y+92.
        int lineHeight = 12;

        // Title
        context.method_51439(field_22793, field_22785, textX, textY, 0x404040, false);

        // Stats below title
        context.method_51439(field_22793, class_2561.method_43470("Stored: " + formatNumber(field_2797.getStoredEnergy()) + " FE"), textX, textY + lineHeight, 0x404040, false);
        context.method_51439(field_22793, class_2561.method_43470("Capacity: " + formatNumber(field_2797.getMaxEnergy()) + " FE"), textX, textY + lineHeight * 2, 0x404040, false);

        // Generation rate
        int genRate = field_2797.getGenerationRate();
        // The generation rate is shown raw, without formatNumber, unlike the other stats.
        context.method_51439(field_22793, class_2561.method_43470("Generation: " + genRate + " FE/t"), textX, textY + lineHeight * 3, 0x404040, false);

        // Upgrade info
        int uc = field_2797.getUpgradeCount();
        context.method_51439(field_22793, class_2561.method_43470("Transfer: " + formatNumber(field_2797.getTransferRate()) + " FE/t"), textX, textY + lineHeight * 4, 0x404040, false);
        // The "/ 20" matches the upgrade slot's limit of 20 in SolarPanel2ScreenHandler.
        context.method_51439(field_22793, class_2561.method_43470("Upgrades: " + uc + " / 20"), textX, textY + lineHeight * 5, 0x404040, false);
    }

    /**
     * Draws a dark 1-pixel frame plus single light pixels at the four inner corners; the interior
     * is not filled, so the panel's BG_COLOR shows through.
     */
    private void drawSlotBorder(class_332 context, int x, int y) {
        // Slot border drawing (16x16 slots)
        context.method_25294(x, y, x + 1, y + 16, SLOT_BORDER_DARK);
        context.method_25294(x, y, x + 16, y + 1, SLOT_BORDER_DARK);
        context.method_25294(x + 15, y, x + 16, y + 16, SLOT_BORDER_DARK);
        context.method_25294(x, y + 15, x + 16, y + 16, SLOT_BORDER_DARK);

        context.method_25294(x + 1, y + 1, x + 2, y + 2, SLOT_BORDER_LIGHT);
        context.method_25294(x + 14, y + 1, x + 15, y + 2, SLOT_BORDER_LIGHT);
        context.method_25294(x + 1, y + 14, x + 2, y + 15, SLOT_BORDER_LIGHT);
        context.method_25294(x + 14, y + 14, x + 15, y + 15, SLOT_BORDER_LIGHT);
    }

    /**
     * Only edges are drawn; the caller fills the interior. The dark edges come after the light
     * ones, so the top-right and bottom-left corner pixels end up dark.
     */
    private void drawBeveledRect(class_332 context, int x, int y, int width, int height) {
        // Standard Minecraft 3D beveled effect
        context.method_25294(x, y, x + width, y + 1, BORDER_LIGHT);  // Top light
        context.method_25294(x, y, x + 1, y + height, BORDER_LIGHT);  // Left light
        context.method_25294(x + width - 1, y, x + width, y + height, BORDER_DARK);  // Right dark
        context.method_25294(x, y + height - 1, x + width, y + height, BORDER_DARK);  // Bottom dark
    }

    /**
     * The bolt covers rows cy-4 to cy+4 and columns cx-2 to cx+2, which stays inside a 16x16 slot
     * when it is centered at offset 8.
     */
    private void drawDetailedBolt(class_332 context, int cx, int cy) {
        // Lightning bolt icon detailed version
        int c = BOLT_COLOR;

        // Top section of bolt
        context.method_25294(cx - 1, cy - 4, cx + 2, cy - 3, c);
        context.method_25294(cx - 2, cy - 3, cx + 3, cy - 2, c);
        context.method_25294(cx - 1, cy - 2, cx + 2, cy - 1, c);

        // Middle diagonal section (offset to right)
        context.method_25294(cx, cy - 1, cx + 2, cy, c);
        context.method_25294(cx + 1, cy, cx + 2, cy + 1, c);

        // Bottom section (offset to left)
        context.method_25294(cx, cy + 1, cx + 2, cy + 2, c);
        context.method_25294(cx - 1, cy + 2, cx + 2, cy + 3, c);
        context.method_25294(cx - 2, cy + 3, cx + 3, cy + 4, c);
        context.method_25294(cx - 1, cy + 4, cx + 2, cy + 5, c);
    }

    /**
     * Interpolates each RGB channel separately and forces alpha opaque. For example, 0x800000 to
     * 0xFF0000 at ratio 0.5 gives r = 128 + 127*0.5 = 191.5, truncated to 191, so the result is
     * 0xFFBF0000.
     */
    private int lerpColor(int color1, int color2, float ratio) {
        int r1 = (color1 >> 16) & 0xFF, g1 = (color1 >> 8) & 0xFF, b1 = color1 & 0xFF;
        int r2 = (color2 >> 16) & 0xFF, g2 = (color2 >> 8) & 0xFF, b2 = color2 & 0xFF;
        int r = (int)(r1 + (r2 - r1) * ratio);
        int g = (int)(g1 + (g2 - g1) * ratio);
        int b = (int)(b1 + (b2 - b1) * ratio);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * The call before super paints the backdrop, then super draws the background pass (which
     * refreshes the bar fields) and the slots. Only after that do the custom bar tooltip and the
     * item tooltips from method_2380 go on top.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        // Comparisons are inclusive, so the hover area is 11x79 pixels, one column and one row
        // larger than the 10x78 bar.
        if (mouseX >= energyBarX && mouseX <= energyBarX + energyBarW &&
            mouseY >= energyBarY && mouseY <= energyBarY + energyBarH) {
            context.method_51438(
                field_22793,
                class_2561.method_43470(String.format("%,d", field_2797.getStoredEnergy()) + " / " +
                           String.format("%,d", field_2797.getMaxEnergy()) + " FE"),
                mouseX, mouseY
            );
        }

        method_2380(context, mouseX, mouseY);
    }

    /**
     * Picks the largest suffix the value reaches and keeps two decimals, e.g. 1_234_567 gives
     * "1.23M" and 1500 gives "1.50K". Rounding can overshoot a unit: 999_999 prints "1000.00K".
     * Values below 1000, including negatives, are printed as they are.
     */
    private static String formatNumber(int value) {
        if (value >= 1_000_000_000) return String.format("%.2fB", value / 1_000_000_000.0);
        if (value >= 1_000_000) return String.format("%.2fM", value / 1_000_000.0);
        if (value >= 1_000) return String.format("%.2fK", value / 1_000.0);
        return String.valueOf(value);
    }
}
