/*
 * Creates and registers one block item for each solar panel block, plus eight front plate items
 * and one upgrade item, all under the solarpanel namespace. Fields initialize top to bottom, so
 * registration follows declaration order: FRONT_PLATE_8 and UPGRADE_PERFORMANCE are registered
 * before FRONT_PLATE_1 through FRONT_PLATE_7. The panel items read ModBlocks fields, so ModBlocks
 * is initialized before the first item is built.
 */
package com.lanvelio.solarpanel.registry;

import com.lanvelio.solarpanel.SolarPanelMod;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

// Registry for items.
public class ModItems {
    /**
     * Each panel item is a class_1747 wrapping its ModBlocks block. Tier 1 keeps default settings,
     * tier 2 sets class_1814.field_8907, tier 3 sets field_8903, and tiers 4 through 8 share
     * field_8904.
     */
    public static final class_1792 SOLAR_PANEL = registerItem("solar_panel",
        new class_1747(ModBlocks.SOLAR_PANEL, new class_1792.class_1793()));

    public static final class_1792 SOLAR_PANEL_2 = registerItem("solar_panel_2",
        new class_1747(ModBlocks.SOLAR_PANEL_2, new class_1792.class_1793().method_7894(class_1814.field_8907)));

    public static final class_1792 SOLAR_PANEL_3 = registerItem("solar_panel_3",
        new class_1747(ModBlocks.SOLAR_PANEL_3, new class_1792.class_1793().method_7894(class_1814.field_8903)));

    public static final class_1792 SOLAR_PANEL_4 = registerItem("solar_panel_4",
        new class_1747(ModBlocks.SOLAR_PANEL_4, new class_1792.class_1793().method_7894(class_1814.field_8904)));

    public static final class_1792 SOLAR_PANEL_5 = registerItem("solar_panel_5",
        new class_1747(ModBlocks.SOLAR_PANEL_5, new class_1792.class_1793().method_7894(class_1814.field_8904)));

    public static final class_1792 SOLAR_PANEL_6 = registerItem("solar_panel_6",
        new class_1747(ModBlocks.SOLAR_PANEL_6, new class_1792.class_1793().method_7894(class_1814.field_8904)));

    public static final class_1792 SOLAR_PANEL_7 = registerItem("solar_panel_7",
        new class_1747(ModBlocks.SOLAR_PANEL_7, new class_1792.class_1793().method_7894(class_1814.field_8904)));

    public static final class_1792 SOLAR_PANEL_8 = registerItem("solar_panel_8",
        new class_1747(ModBlocks.SOLAR_PANEL_8, new class_1792.class_1793().method_7894(class_1814.field_8904)));
    
    /**
     * Front plates and the upgrade are plain class_1792 items with no block. Only
     * UPGRADE_PERFORMANCE changes the class_1814 value, to the same field_8904 used by the upper
     * panel tiers.
     */
    public static final class_1792 FRONT_PLATE_8 = registerItem("front_plate_8",
        new class_1792(new class_1792.class_1793()));
    
    public static final class_1792 UPGRADE_PERFORMANCE = registerItem("upgrade_performance",
        new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8904)));

    public static final class_1792 FRONT_PLATE_1 = registerItem("front_plate_1", 
        new class_1792(new class_1792.class_1793()));

    public static final class_1792 FRONT_PLATE_2 = registerItem("front_plate_2", 
        new class_1792(new class_1792.class_1793()));

    public static final class_1792 FRONT_PLATE_3 = registerItem("front_plate_3", 
        new class_1792(new class_1792.class_1793()));

    public static final class_1792 FRONT_PLATE_4 = registerItem("front_plate_4", 
        new class_1792(new class_1792.class_1793()));

    public static final class_1792 FRONT_PLATE_5 = registerItem("front_plate_5", 
        new class_1792(new class_1792.class_1793()));

    public static final class_1792 FRONT_PLATE_6 = registerItem("front_plate_6", 
        new class_1792(new class_1792.class_1793()));

    public static final class_1792 FRONT_PLATE_7 = registerItem("front_plate_7", 
        new class_1792(new class_1792.class_1793()));

    // Helper to reduce duplication of code.
    private static class_1792 registerItem(String name, class_1792 item) { 
        // Registers under solarpanel:<name> and returns the registered item, so the field and the
        // registry share one instance.
        return class_2378.method_10230(class_7923.field_41178, new class_2960("solarpanel", name), item);
    }

    /**
     * Only logs; calling it is what triggers the static registrations above.
     */
    public static void registerItems() {
        SolarPanelMod.LOGGER.info("Registering Items for solarpanel");
    }
}
