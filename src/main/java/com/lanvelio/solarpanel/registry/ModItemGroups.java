/*
 * Registers one item group, solarpanel:solar_panel_group. Its title comes from a translation key
 * and its icon is the first-tier panel item. Its contents are the eight panels, the eight front
 * plates and the performance upgrade. It reads ModItems fields, so initializing it also
 * initializes ModItems and, through it, ModBlocks.
 */
package com.lanvelio.solarpanel.registry;

import com.lanvelio.solarpanel.SolarPanelMod;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

// Registry for item groups.
public class ModItemGroups {
    public static final class_1761 SOLAR_PANEL_GROUP = class_2378.method_10230(
        class_7923.field_44687,
        new class_2960("solarpanel", "solar_panel_group"),
        FabricItemGroup.builder()
            .method_47321(class_2561.method_43471("itemGroup.solarpanel.solar_panel_group"))
            .method_47320(() -> new class_1799(ModItems.SOLAR_PANEL))
            .method_47317((displayContext, entries) -> {
                // Entries are added in this order, which sets their order inside the group. A new
                // item registered in ModItems does not appear here unless a line is added.
                entries.method_45421(ModItems.SOLAR_PANEL);
                entries.method_45421(ModItems.SOLAR_PANEL_2);
                entries.method_45421(ModItems.SOLAR_PANEL_3);
                entries.method_45421(ModItems.SOLAR_PANEL_4);
                entries.method_45421(ModItems.SOLAR_PANEL_5);
                entries.method_45421(ModItems.SOLAR_PANEL_6);
                entries.method_45421(ModItems.SOLAR_PANEL_7);
                entries.method_45421(ModItems.SOLAR_PANEL_8);
                entries.method_45421(ModItems.FRONT_PLATE_1);
                entries.method_45421(ModItems.FRONT_PLATE_2);
                entries.method_45421(ModItems.FRONT_PLATE_3);
                entries.method_45421(ModItems.FRONT_PLATE_4);
                entries.method_45421(ModItems.FRONT_PLATE_5);
                entries.method_45421(ModItems.FRONT_PLATE_6);
                entries.method_45421(ModItems.FRONT_PLATE_7);
                entries.method_45421(ModItems.FRONT_PLATE_8);
                entries.method_45421(ModItems.UPGRADE_PERFORMANCE);
            })
            .method_47324()
    );

    /**
     * Only logs; calling it forces the static group registration above.
     */
    public static void registerItemGroups() {
        SolarPanelMod.LOGGER.info("Registering Item Groups for solarpanel");
    }
}
