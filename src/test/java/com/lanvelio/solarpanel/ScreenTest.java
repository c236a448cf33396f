/*
 * Checks the screen that a right-click on a placed panel opens, for each of the eight tiers, from
 * the server-side handler to the client screen, the client handler that mirrors it, and what the
 * screen draws. open() replaces the shared world, panel and player fields, so each test calls it
 * first and reads them afterwards. Server state reaches the client handler only through syncState,
 * which copies slot stacks and properties, and render() calls it before drawing. Drawing goes into
 * a BufferedImage through Recording, so tests can read both the texts drawn and pixels of the
 * energy bar and the first slot.
 */
package com.lanvelio.solarpanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import com.lanvelio.solarpanel.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1278;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ScreenTest {
    private class_3218 world;
    private class_1278 panel;
    private class_3222 player;

    // Places the panel and right-clicks it as a player standing beside it
    private class_1269 open(int tier) throws Exception {
        // All three shared fields are replaced here, so no test may read world, panel or player
        // before calling open.
        world = Host.day();
        panel = Host.place(world, tier);
        player = new class_3222();
        player.setPosition(0.5, 64, 2.5);
        // Calls the tier's block directly with its state, the world, Host.POS and a hit on that
        // same position, and hands back the block's result for the first test to compare.
        return Host.block(tier).method_9534(Host.block(tier).method_9564(), world, Host.POS, player, class_1268.field_5808,
            new class_3965(Host.POS, class_2350.field_11043));
    }

    /**
     * Reads a handler getter by reflection and turns a Boolean into 1 or 0, so isGenerating can be
     * compared like the int getters; any other non-Integer result fails the cast.
     */
    private static int number(class_1703 handler, String getter) throws ReflectiveOperationException {
        Object value = Host.call(handler, getter);
        return value instanceof Boolean b ? (b ? 1 : 0) : (Integer) value;
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void rightClickOpensTheTiersScreen(int tier) throws Exception {
        assertEquals(class_1269.field_5812, open(tier));
        class_1703 server = player.field_7512;
        // The handler's type must be the registered entry with id solarpanel:solar_panel for tier
        // 1 and solarpanel:solar_panel_<tier> otherwise, so tier 3 looks up
        // solarpanel:solar_panel_3.
        assertSame(class_7923.field_41187.method_10223(new class_2960("solarpanel", tier == 1 ? "solar_panel" : "solar_panel_" + tier)), server.method_17358());
        // Both server slots are backed by the panel inventory itself, so the test can read slot
        // contents straight from panel.
        assertSame(panel, server.method_7611(0).inventory);
        assertSame(panel, server.method_7611(1).inventory);

        // Tier 1 expects the class SolarPanelScreen and tier 5 expects SolarPanel5Screen, with the
        // title "5 bit Solar Panel".
        assertEquals((tier == 1 ? "SolarPanel" : "SolarPanel" + tier) + "Screen", player.clientScreen.getClass().getSimpleName());
        assertEquals(tier + " bit Solar Panel", player.clientScreen.getTitle().method_10851());
        class_1703 client = player.clientScreenHandler;
        assertSame(server.method_17358(), client.method_17358());
        // The client handler has its own inventory, not the panel, so it sees only what syncState
        // copies into it.
        assertNotSame(panel, client.method_7611(0).inventory);
        assertTrue(client.method_7597(player));
        player.setPosition(30, 64, 0);
        assertFalse(client.method_7597(player));
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void clientHandlerShowsTheSyncedProperties(int tier) throws Exception {
        open(tier);
        // Twenty upgrades go into slot 1 and ten ticks pass before storage is filled to
        // MAX_ENERGY, so the synced values reflect an upgraded, full panel.
        panel.method_5447(1, new class_1799(ModItems.UPGRADE_PERFORMANCE, 20));
        Host.tick(world, 10);
        Host.storage(panel).setStored(Host.constant(panel, "MAX_ENERGY"));
        class_1703 client = player.clientScreenHandler;
        // Without this copy the client handler would keep its initial property values.
        player.field_7512.syncState(client);
        assertEquals(Host.storage(panel).getAmount(), number(client, "getStoredEnergy"));
        assertEquals(Host.constant(panel, "MAX_ENERGY"), number(client, "getMaxEnergy"));
        assertEquals(Host.call(panel, "getEffectiveGenerationRate"), number(client, "getGenerationRate"));
        assertEquals(1, number(client, "isGenerating"));
        assertEquals(Host.call(panel, "getEffectiveMaxOutput"), number(client, "getTransferRate"));
        assertEquals(20, number(client, "getUpgradeCount"));
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void upgradeSlotTakesOnlyUpgradesUpToTwenty(int tier) throws Exception {
        open(tier);
        // Slot 0 is the charge slot and slot 1 is the upgrade slot, the same order the shift-click
        // test relies on.
        class_1735 charge = player.field_7512.method_7611(0), upgrade = player.field_7512.method_7611(1);
        class_1799 upgrades = new class_1799(ModItems.UPGRADE_PERFORMANCE, 64);
        assertTrue(upgrade.method_7680(upgrades));
        // The slot accepts a stack of 64 but reports 20 as its limit for that stack.
        assertEquals(20, upgrade.method_7676(upgrades));
        assertFalse(upgrade.method_7680(new class_1799(ModItems.FRONT_PLATE_1)));
        assertTrue(charge.method_7680(new class_1799(ModItems.FRONT_PLATE_1)));
        // The charge slot takes both plates and upgrades, unlike the upgrade slot.
        assertTrue(charge.method_7680(upgrades));
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void shiftClickMovesStacksByTheRules(int tier) throws Exception {
        open(tier);
        class_1703 handler = player.field_7512;
        class_1661 inventory = player.method_31548();
        // Handler slots 2-28 are the player's main inventory (9-35), 29-37 the hotbar (0-8)
        inventory.method_5447(9, new class_1799(ModItems.FRONT_PLATE_1, 3));
        inventory.method_5447(10, new class_1799(ModItems.UPGRADE_PERFORMANCE, 30));
        inventory.method_5447(11, new class_1799(ModItems.FRONT_PLATE_2, 4));

        // Thirty upgrades from inventory slot 10 fill the upgrade slot to 20 and leave 10 behind,
        // with the charge slot still empty; the second click moves nothing because the upgrade
        // slot is full.
        handler.method_7601(player, 3);
        assertTrue(panel.method_5438(0).method_7960());
        assertEquals(20, panel.method_5438(1).method_7947());
        assertEquals(10, inventory.method_5438(10).method_7947());
        handler.method_7601(player, 3);
        assertEquals(20, panel.method_5438(1).method_7947());
        assertEquals(10, inventory.method_5438(10).method_7947());

        // The three FRONT_PLATE_1 from inventory slot 9 go into the charge slot.
        handler.method_7601(player, 2);
        assertEquals(3, panel.method_5438(0).method_7947());
        assertTrue(inventory.method_5438(9).method_7960());

        // Nothing moves here, because the charge slot already holds the FRONT_PLATE_1 stack.
        handler.method_7601(player, 4);
        assertEquals(4, inventory.method_5438(11).method_7947());
        assertSame(ModItems.FRONT_PLATE_1, panel.method_5438(0).method_7909());

        // Shift-clicking the panel's upgrade slot is expected to leave all 20 upgrades in place.
        handler.method_7601(player, 1);
        assertEquals(20, panel.method_5438(1).method_7947());

        // The three plates leave the charge slot, and the loop counts FRONT_PLATE_1 over all 36
        // inventory slots, so the test does not depend on which slot receives them.
        handler.method_7601(player, 0);
        assertTrue(panel.method_5438(0).method_7960());
        int plates = 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            plates += inventory.method_5438(slot).method_7909() == ModItems.FRONT_PLATE_1 ? inventory.method_5438(slot).method_7947() : 0;
        }
        assertEquals(3, plates);
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void usableWithinEightBlocksOfTheCentre(int tier) throws Exception {
        open(tier);
        // Only z changes between the two checks, so the usable distance is one that 8.5 still
        // meets and 8.51 exceeds.
        player.setPosition(0.5, 64.5, 8.5);
        assertTrue(player.field_7512.method_7597(player));
        player.setPosition(0.5, 64.5, 8.51);
        assertFalse(player.field_7512.method_7597(player));
    }

    // Keeps every text drawn, beside drawing it
    private static final class Recording extends class_332 {
        final List<String> texts = new ArrayList<>();

        Recording(BufferedImage image) {
            super(image);
        }

        @Override
        public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
            texts.add(text.method_10851());
            return super.method_51439(textRenderer, text, x, y, color, shadow);
        }
    }

    /**
     * LEFT = (427 - 176) / 2 = 125 and TOP = (240 - 176) / 2 = 32, which puts the bar column at x
     * 282 and its top at y 39.
     */
    private static final int WIDTH = 427, HEIGHT = 240, LEFT = (WIDTH - 176) / 2, TOP = (HEIGHT - 176) / 2;
    private static final int BAR_X = LEFT + 157, BAR_Y = TOP + 7, BAR_H = 78;

    private Recording render(int mouseX, int mouseY, BufferedImage image) {
        // Syncing first makes the client handler show the server's current stacks and properties,
        // and the fixed 427 by 240 size keeps LEFT and TOP in line with where the screen draws.
        player.field_7512.syncState(player.clientScreenHandler);
        player.clientScreen.field_22789 = WIDTH;
        player.clientScreen.field_22790 = HEIGHT;
        Recording context = new Recording(image);
        player.clientScreen.method_25394(context, mouseX, mouseY, 0);
        return context;
    }

    /**
     * Counts the rows of column x = 287 from y 39 to 116 whose colour differs from 0x330000, so a
     * full bar gives 78 and a half-full bar gives 39.
     */
    private static int barFill(BufferedImage image) {
        int filled = 0;
        for (int y = BAR_Y; y < BAR_Y + BAR_H; y++) {
            filled += (image.getRGB(BAR_X + 5, y) & 0xFFFFFF) == 0x330000 ? 0 : 1;
        }
        return filled;
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void screenDrawsStatsBarBoltAndTooltip(int tier) throws Exception {
        open(tier);
        long max = Host.constant(panel, "MAX_ENERGY");
        BufferedImage empty = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Recording context = render(0, 0, empty);
        assertEquals(0, barFill(empty));
        // The pixel at (259, 54) must be 0x909090 while the charge slot is empty, and must differ
        // from it once a plate is in the slot.
        assertEquals(0x909090, empty.getRGB(LEFT + 126 + 8, TOP + 18 + 4) & 0xFFFFFF);
        assertTrue(context.texts.containsAll(List.of(tier + " bit Solar Panel", "Stored: 0 FE", "Upgrades: 0 / 20")), context.texts.toString());
        for (String line : List.of("Capacity: ", "Generation: ", "Transfer: ")) {
            assertTrue(context.texts.stream().anyMatch(text -> text.startsWith(line)), line);
        }
        // With the mouse at (0, 0) no "stored / max FE" tooltip may be drawn.
        assertFalse(context.texts.stream().anyMatch(text -> text.endsWith(" FE") && text.contains(" / ")));

        Host.storage(panel).setStored(max / 2);
        panel.method_5447(0, new class_1799(ModItems.FRONT_PLATE_1));
        BufferedImage half = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        // The mouse at (287, 79) lies inside the bar's rows 39 to 116, which brings up the tooltip
        // checked below.
        context = render(BAR_X + 5, BAR_Y + 40, half);
        assertEquals(BAR_H / 2, barFill(half));
        assertNotEquals(0x909090, half.getRGB(LEFT + 126 + 8, TOP + 18 + 4) & 0xFFFFFF);
        // The format groups digits by the default locale, so in an English locale a max of 100000
        // reads "50,000 / 100,000 FE".
        assertTrue(context.texts.contains(String.format("%,d / %,d FE", max / 2, max)), context.texts.toString());
    }
}
