package com.lanvelio.solarpanel.screen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class SolarPanel5Screen extends class_465<SolarPanel5ScreenHandler> {
    private static final int BG = 0xFFC6C6C6, BL = 0xFFFFFFFF, BD = 0xFF555555, BOLT = 0xFF909090;
    private static final int SBG = 0xFF8B8B8B, EBBG = 0xFF330000, ECB = 0xFFFF0000, ECT = 0xFF800000;
    private static final int DIV = 0xFF555555, SBL = 0xFFB4B4B4, SBD = 0xFF373737, RSB = 0xFFCC0000, GSB = 0xFF555555;
    private int ebx, eby, ebw, ebh;

    public SolarPanel5Screen(SolarPanel5ScreenHandler h, class_1661 i, class_2561 t) { super(h, i, t); field_25270 = -1000; field_2792 = 176; field_2779 = 176; }

    @Override protected void method_2388(class_332 c, int mx, int my) {}

    @Override protected void method_2389(class_332 c, float delta, int mx, int my) {
        int x = (field_22789 - field_2792) / 2, y = (field_22790 - field_2779) / 2;
        c.method_25294(x, y, x + field_2792, y + field_2779, BG);
        bevel(c, x, y, field_2792, field_2779);

        // Charging slot
        int s0x = x + 126, s0y = y + 18;
        c.method_25294(s0x, s0y, s0x + 16, s0y + 16, SBG);
        c.method_25294(s0x, s0y, s0x + 16, s0y + 1, RSB); c.method_25294(s0x, s0y, s0x + 1, s0y + 16, RSB);
        c.method_25294(s0x + 15, s0y, s0x + 16, s0y + 16, RSB); c.method_25294(s0x, s0y + 15, s0x + 16, s0y + 16, RSB);
        if (!field_2797.method_7611(0).method_7681()) bolt(c, s0x + 8, s0y + 8);

        // Upgrade slot
        int s2x = x + 126, s2y = y + 54;
        c.method_25294(s2x, s2y, s2x + 16, s2y + 16, SBG);
        c.method_25294(s2x, s2y, s2x + 16, s2y + 1, GSB); c.method_25294(s2x, s2y, s2x + 1, s2y + 16, GSB);
        c.method_25294(s2x + 15, s2y, s2x + 16, s2y + 16, GSB); c.method_25294(s2x, s2y + 15, s2x + 16, s2y + 16, GSB);

        // Energy bar
        int bx = x + 157, by = y + 7, bh = 78, bw = 10;
        c.method_25294(bx - 1, by - 1, bx + bw + 1, by + bh + 1, BD);
        c.method_25294(bx, by, bx + bw, by + bh, EBBG);
        int fh = (int)(bh * field_2797.getEnergyPercentage());
        if (fh > 0) { int fy = by + bh - fh; for (int i = 0; i < fh; i++) { float r = (float) i / fh; c.method_25294(bx + 1, fy + i, bx + bw - 1, fy + i + 1, lerp(ECT, ECB, r)); } }
        ebx = bx; eby = by; ebw = bw; ebh = bh;

        // Text
        int tx = x + 8, ty = y + 8, lh = 12;
        c.method_51439(field_22793, field_22785, tx, ty, 0x404040, false);
        c.method_51439(field_22793, class_2561.method_43470("Stored: " + fmt(field_2797.getStoredEnergy()) + " FE"), tx, ty + lh, 0x404040, false);
        c.method_51439(field_22793, class_2561.method_43470("Capacity: " + fmt(field_2797.getMaxEnergy()) + " FE"), tx, ty + lh * 2, 0x404040, false);
        c.method_51439(field_22793, class_2561.method_43470("Generation: " + field_2797.getGenerationRate() + " FE/t"), tx, ty + lh * 3, 0x404040, false);
        c.method_51439(field_22793, class_2561.method_43470("Transfer: " + fmt(field_2797.getTransferRate()) + " FE/t"), tx, ty + lh * 4, 0x404040, false);
        c.method_51439(field_22793, class_2561.method_43470("Upgrades: " + field_2797.getUpgradeCount() + " / 20"), tx, ty + lh * 5, 0x404040, false);
        c.method_25294(x + 7, y + 146, x + field_2792 - 7, y + 147, DIV);

        // Player inventory
        for (int r = 0; r < 3; r++) for (int cl = 0; cl < 9; cl++) slot(c, x + 8 + cl * 18, y + 92 + r * 18);
        for (int cl = 0; cl < 9; cl++) slot(c, x + 8 + cl * 18, y + 150);
    }

    private void slot(class_332 c, int x, int y) {
        c.method_25294(x, y, x + 1, y + 16, SBD); c.method_25294(x, y, x + 16, y + 1, SBD);
        c.method_25294(x + 15, y, x + 16, y + 16, SBD); c.method_25294(x, y + 15, x + 16, y + 16, SBD);
        c.method_25294(x + 1, y + 1, x + 2, y + 2, SBL); c.method_25294(x + 14, y + 1, x + 15, y + 2, SBL);
        c.method_25294(x + 1, y + 14, x + 2, y + 15, SBL); c.method_25294(x + 14, y + 14, x + 15, y + 15, SBL);
    }

    private void bevel(class_332 c, int x, int y, int w, int h) {
        c.method_25294(x, y, x + w, y + 1, BL); c.method_25294(x, y, x + 1, y + h, BL);
        c.method_25294(x + w - 1, y, x + w, y + h, BD); c.method_25294(x, y + h - 1, x + w, y + h, BD);
    }

    private void bolt(class_332 c, int cx, int cy) {
        int ct = BOLT;
        c.method_25294(cx - 1, cy - 4, cx + 2, cy - 3, ct); c.method_25294(cx - 2, cy - 3, cx + 3, cy - 2, ct);
        c.method_25294(cx - 1, cy - 2, cx + 2, cy - 1, ct); c.method_25294(cx, cy - 1, cx + 2, cy, ct);
        c.method_25294(cx + 1, cy, cx + 2, cy + 1, ct); c.method_25294(cx, cy + 1, cx + 2, cy + 2, ct);
        c.method_25294(cx - 1, cy + 2, cx + 2, cy + 3, ct); c.method_25294(cx - 2, cy + 3, cx + 3, cy + 4, ct);
        c.method_25294(cx - 1, cy + 4, cx + 2, cy + 5, ct);
    }

    private int lerp(int a, int b, float r) {
        return 0xFF000000 | (int)(((a >> 16) & 0xFF) + (((b >> 16) & 0xFF) - ((a >> 16) & 0xFF)) * r) << 16 |
                (int)(((a >> 8) & 0xFF) + (((b >> 8) & 0xFF) - ((a >> 8) & 0xFF)) * r) << 8 |
                (int)((a & 0xFF) + ((b & 0xFF) - (a & 0xFF)) * r);
    }

    @Override public void method_25394(class_332 c, int mx, int my, float d) {
        method_25420(c, mx, my, d); super.method_25394(c, mx, my, d);
        if (mx >= ebx && mx <= ebx + ebw && my >= eby && my <= eby + ebh)
            c.method_51438(field_22793, class_2561.method_43470(String.format("%,d", field_2797.getStoredEnergy()) + " / " + String.format("%,d", field_2797.getMaxEnergy()) + " FE"), mx, my);
        method_2380(c, mx, my);
    }

    private static String fmt(int v) { return v >= 1000000000 ? String.format("%.2fB", v / 1e9) : v >= 1000000 ? String.format("%.2fM", v / 1e6) : v >= 1000 ? String.format("%.2fK", v / 1e3) : String.valueOf(v); }
}
