/*
 * Creates and registers the eight solar panel blocks under the solarpanel namespace, each with its
 * own block class. The float passed to method_9632 rises from 3.5f for the first tier to 10.0f for
 * the eighth. Every block shares the other settings: method_29292, the same sound group, and a
 * light function that returns 0 for every state. The fields are filled in declaration order during
 * static initialization. ModBlockEntities and ModItems read these fields, which triggers that
 * initialization if it has not already happened.
 */
package com.lanvelio.solarpanel.registry;

import com.lanvelio.solarpanel.SolarPanelMod;
import com.lanvelio.solarpanel.block.SolarPanel2Block;
import com.lanvelio.solarpanel.block.SolarPanel3Block;
import com.lanvelio.solarpanel.block.SolarPanel4Block;
import com.lanvelio.solarpanel.block.SolarPanel5Block;
import com.lanvelio.solarpanel.block.SolarPanel6Block;
import com.lanvelio.solarpanel.block.SolarPanel7Block;
import com.lanvelio.solarpanel.block.SolarPanel8Block;
import com.lanvelio.solarpanel.block.SolarPanelBlock;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

// Registry for blocks.
public class ModBlocks {
    /**
     * Tier 1 gets 3.5f. Tier 2 adds 0.5f to reach 4.0f, and each later tier adds 1.0f, ending at
     * 10.0f for tier 8.
     */
    public static final class_2248 SOLAR_PANEL = registerBlock("solar_panel",
        new SolarPanelBlock(class_4970.class_2251.method_9637()
            .method_9632(3.5f)
            .method_29292()
            .method_9626(class_2498.field_11533)
            .method_9631(state -> 0)));

    public static final class_2248 SOLAR_PANEL_2 = registerBlock("solar_panel_2",
        new SolarPanel2Block(class_4970.class_2251.method_9637()
            .method_9632(4.0f)
            .method_29292()
            .method_9626(class_2498.field_11533)
            .method_9631(state -> 0)));

    public static final class_2248 SOLAR_PANEL_3 = registerBlock("solar_panel_3",
        new SolarPanel3Block(class_4970.class_2251.method_9637()
            .method_9632(5.0f)
            .method_29292()
            .method_9626(class_2498.field_11533)
            .method_9631(state -> 0)));

    public static final class_2248 SOLAR_PANEL_4 = registerBlock("solar_panel_4",
        new SolarPanel4Block(class_4970.class_2251.method_9637()
            .method_9632(6.0f)
            .method_29292()
            .method_9626(class_2498.field_11533)
            .method_9631(state -> 0)));

    public static final class_2248 SOLAR_PANEL_5 = registerBlock("solar_panel_5",
        new SolarPanel5Block(class_4970.class_2251.method_9637()
            .method_9632(7.0f)
            .method_29292()
            .method_9626(class_2498.field_11533)
            .method_9631(state -> 0)));

    public static final class_2248 SOLAR_PANEL_6 = registerBlock("solar_panel_6",
        new SolarPanel6Block(class_4970.class_2251.method_9637()
            .method_9632(8.0f)
            .method_29292()
            .method_9626(class_2498.field_11533)
            .method_9631(state -> 0)));

    public static final class_2248 SOLAR_PANEL_7 = registerBlock("solar_panel_7",
        new SolarPanel7Block(class_4970.class_2251.method_9637()
            .method_9632(9.0f)
            .method_29292()
            .method_9626(class_2498.field_11533)
            .method_9631(state -> 0)));

    public static final class_2248 SOLAR_PANEL_8 = registerBlock("solar_panel_8",
        new SolarPanel8Block(class_4970.class_2251.method_9637()
            .method_9632(10.0f)
            .method_29292()
            .method_9626(class_2498.field_11533)
            .method_9631(state -> 0)));

    /**
     * Registers the block under solarpanel:<name> and returns the registered instance, so each
     * field holds the same object the registry stores.
     */
    private static class_2248 registerBlock(String name, class_2248 block) { 
        return class_2378.method_10230(class_7923.field_41175, new class_2960("solarpanel", name), block);
    }

    /**
     * Only logs. Calling it makes the JVM run the static field initializers above, if nothing has
     * touched this class yet.
     */
    public static void registerBlocks() {
        SolarPanelMod.LOGGER.info("Registering Blocks for solarpanel");
    }
}
