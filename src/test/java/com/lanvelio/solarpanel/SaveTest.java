/*
 * Checks four things for each tier of panel. It survives a save and reload with its energy and
 * both slots intact, and the NBT from method_16887 and from the class_2622 built by method_38235
 * matches the saved NBT. Its two slots are open to automation from every side. The mod's creative
 * tab lists its items in a fixed order. Panels are placed and inspected through Host, which loads
 * the mod before building a world.
 */
package com.lanvelio.solarpanel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.lanvelio.solarpanel.registry.ModItems;

import net.minecraft.class_1278;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class SaveTest {
    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void savedPanelLoadsTheSame(int tier) throws Exception {
        class_3218 world = Host.day();
        class_1278 panel = Host.place(world, tier);
        // Five ticks in daylight put energy into storage before saving, so the StoredEnergy check
        // below has something to compare.
        Host.tick(world, 5);
        class_1799 battery = new class_1799(OtherMod.BATTERY);
        battery.method_7948().method_10544("energy", 1234);
        panel.method_5447(0, battery);
        panel.method_5447(1, new class_1799(ModItems.UPGRADE_PERFORMANCE, 7));

        class_2586 saved = Host.blockEntity(panel);
        class_2487 nbt = saved.method_38244();
        assertEquals(Host.storage(panel).getAmount(), nbt.method_10537("StoredEnergy"));
        // A fresh block entity of the same type and state at Host.POS, filled only from nbt, must
        // match the original.
        class_1278 loaded = (class_1278) saved.method_11017().instantiate(Host.POS, saved.method_11010());
        Host.blockEntity(loaded).method_11014(nbt);
        assertEquals(Host.storage(panel).getAmount(), Host.storage(loaded).getAmount());
        assertSame(OtherMod.BATTERY, loaded.method_5438(0).method_7909());
        assertEquals(1234, OtherMod.energyOf(loaded.method_5438(0)));
        assertSame(ModItems.UPGRADE_PERFORMANCE, loaded.method_5438(1).method_7909());
        assertEquals(7, loaded.method_5438(1).method_7947());

        // The NBT from method_16887 and the NBT in the class_2622 from method_38235 must both
        // equal the saved NBT, battery charge and upgrades included.
        assertEquals(nbt, saved.method_16887());
        assertEquals(nbt, ((class_2622) saved.method_38235()).getNbt());
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void hoppersReachBothSlots(int tier) throws Exception {
        class_1278 panel = Host.place(Host.night(), tier);
        class_1799 plates = new class_1799(ModItems.FRONT_PLATE_3);
        for (class_2350 side : class_2350.values()) {
            assertArrayEquals(new int[] {0, 1}, panel.method_5494(side));
            for (int slot = -1; slot <= 2; slot++) {
                // Only slots 0 and 1 accept insertion and extraction, from every side; slots -1
                // and 2 are out of range and are refused.
                assertEquals(slot == 0 || slot == 1, panel.method_5492(slot, plates, side), side + " " + slot);
                assertEquals(slot == 0 || slot == 1, panel.method_5493(slot, plates, side), side + " " + slot);
            }
        }

        panel.method_5447(0, new class_1799(ModItems.FRONT_PLATE_3, 100));
        // Setting a stack of 100 plates leaves only method_5444 items in the slot, so the limit is
        // applied when the stack is set.
        assertEquals(panel.method_5444(), panel.method_5438(0).method_7947());
        class_1799 taken = panel.method_5434(0, 10);
        assertEquals(10, taken.method_7947());
        assertEquals(panel.method_5444() - 10, panel.method_5438(0).method_7947());

        panel.method_5447(1, new class_1799(ModItems.UPGRADE_PERFORMANCE, 3));
        // One filled slot is enough to make method_5442 false; after method_5448 both slots are
        // empty and it turns true.
        assertFalse(panel.method_5442());
        panel.method_5448();
        assertTrue(panel.method_5438(0).method_7960());
        assertTrue(panel.method_5438(1).method_7960());
        assertTrue(panel.method_5442());
    }

    @Test
    void creativeTabListsTheModsItems() throws Exception {
        Host.boot();
        class_1761 group = class_7923.field_44687.method_10223(new class_2960("solarpanel", "solar_panel_group"));
        List<class_1792> expected = List.of(ModItems.SOLAR_PANEL, ModItems.SOLAR_PANEL_2, ModItems.SOLAR_PANEL_3, ModItems.SOLAR_PANEL_4,
            ModItems.SOLAR_PANEL_5, ModItems.SOLAR_PANEL_6, ModItems.SOLAR_PANEL_7, ModItems.SOLAR_PANEL_8,
            ModItems.FRONT_PLATE_1, ModItems.FRONT_PLATE_2, ModItems.FRONT_PLATE_3, ModItems.FRONT_PLATE_4,
            ModItems.FRONT_PLATE_5, ModItems.FRONT_PLATE_6, ModItems.FRONT_PLATE_7, ModItems.FRONT_PLATE_8, ModItems.UPGRADE_PERFORMANCE);
        // Order matters: the eight panels, then the eight front plates, then the performance
        // upgrade.
        assertEquals(expected, group.getDisplayStacks().stream().map(class_1799::method_7909).toList());
        assertSame(ModItems.SOLAR_PANEL, group.getIcon().method_7909());
        assertEquals("Solar Panels", group.getDisplayName().method_10851());
    }
}
