/*
 * Creates and registers one block-entity type for each of the eight solar panel tiers, then
 * attaches each type to the sided energy lookup so other code can ask a panel for its energy
 * storage on a given face. The eight type fields are built during static initialization, and
 * building each one reads the matching ModBlocks field, so ModBlocks is initialized first. Calling
 * registerBlockEntities forces that initialization before its body runs, so every type already
 * exists when the lookups are registered.
 */
package com.lanvelio.solarpanel.registry;

import com.lanvelio.solarpanel.SolarPanelMod;
import com.lanvelio.solarpanel.blockentity.SolarPanel2BlockEntity;
import com.lanvelio.solarpanel.blockentity.SolarPanel3BlockEntity;
import com.lanvelio.solarpanel.blockentity.SolarPanel4BlockEntity;
import com.lanvelio.solarpanel.blockentity.SolarPanel5BlockEntity;
import com.lanvelio.solarpanel.blockentity.SolarPanel6BlockEntity;
import com.lanvelio.solarpanel.blockentity.SolarPanel7BlockEntity;
import com.lanvelio.solarpanel.blockentity.SolarPanel8BlockEntity;
import com.lanvelio.solarpanel.blockentity.SolarPanelBlockEntity;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import team.reborn.energy.api.EnergyStorage;

// Registry for block entities.
public class ModBlockEntities {
    /**
     * Each type is built from a constructor reference plus the single block it belongs to, and
     * registered under the id solarpanel:solar_panel_block_entity. The field holds the object the
     * registry call returns. The type accepts only the block listed here, so each tier's block and
     * type must be paired one to one.
     */
    public static final class_2591<SolarPanelBlockEntity> SOLAR_PANEL_BLOCK_ENTITY =
        class_2378.method_10230(
            class_7923.field_41181,
            new class_2960("solarpanel", "solar_panel_block_entity"),
            class_2591.class_2592.method_20528(SolarPanelBlockEntity::new, ModBlocks.SOLAR_PANEL).method_11034(null)
        );

    /**
     * Same pattern for tier 2. The id string, the constructor and the ModBlocks field must change
     * together, or a tier's entity gets paired with another tier's block.
     */
    public static final class_2591<SolarPanel2BlockEntity> SOLAR_PANEL_2_BLOCK_ENTITY =
        class_2378.method_10230(
            class_7923.field_41181,
            new class_2960("solarpanel", "solar_panel_2_block_entity"),
            class_2591.class_2592.method_20528(SolarPanel2BlockEntity::new, ModBlocks.SOLAR_PANEL_2).method_11034(null)
        );

    public static final class_2591<SolarPanel3BlockEntity> SOLAR_PANEL_3_BLOCK_ENTITY =
        class_2378.method_10230(
            class_7923.field_41181,
            new class_2960("solarpanel", "solar_panel_3_block_entity"),
            class_2591.class_2592.method_20528(SolarPanel3BlockEntity::new, ModBlocks.SOLAR_PANEL_3).method_11034(null)
        );

    public static final class_2591<SolarPanel4BlockEntity> SOLAR_PANEL_4_BLOCK_ENTITY =
        class_2378.method_10230(
            class_7923.field_41181,
            new class_2960("solarpanel", "solar_panel_4_block_entity"),
            class_2591.class_2592.method_20528(SolarPanel4BlockEntity::new, ModBlocks.SOLAR_PANEL_4).method_11034(null)
        );

    public static final class_2591<SolarPanel5BlockEntity> SOLAR_PANEL_5_BLOCK_ENTITY =
        class_2378.method_10230(
            class_7923.field_41181,
            new class_2960("solarpanel", "solar_panel_5_block_entity"),
            class_2591.class_2592.method_20528(SolarPanel5BlockEntity::new, ModBlocks.SOLAR_PANEL_5).method_11034(null)
        );

    public static final class_2591<SolarPanel6BlockEntity> SOLAR_PANEL_6_BLOCK_ENTITY =
        class_2378.method_10230(
            class_7923.field_41181,
            new class_2960("solarpanel", "solar_panel_6_block_entity"),
            class_2591.class_2592.method_20528(SolarPanel6BlockEntity::new, ModBlocks.SOLAR_PANEL_6).method_11034(null)
        );

    public static final class_2591<SolarPanel7BlockEntity> SOLAR_PANEL_7_BLOCK_ENTITY =
        class_2378.method_10230(
            class_7923.field_41181,
            new class_2960("solarpanel", "solar_panel_7_block_entity"),
            class_2591.class_2592.method_20528(SolarPanel7BlockEntity::new, ModBlocks.SOLAR_PANEL_7).method_11034(null)
        );

    /**
     * Tier 8 closes the list. Adding a tier needs a new field here, a matching block in ModBlocks
     * and a line in registerBlockEntities; without that line the new type exists but has no energy
     * lookup.
     */
    public static final class_2591<SolarPanel8BlockEntity> SOLAR_PANEL_8_BLOCK_ENTITY =
        class_2378.method_10230(
            class_7923.field_41181,
            new class_2960("solarpanel", "solar_panel_8_block_entity"),
            class_2591.class_2592.method_20528(SolarPanel8BlockEntity::new, ModBlocks.SOLAR_PANEL_8).method_11034(null)
        );

    /**
     * Registers the energy providers for each type. The static fields above are already set,
     * because calling this static method first runs the class's static initializers in declaration
     * order.
     */
    public static void registerBlockEntities() {
        // The lambda hands the queried face to the block entity's getEnergyStorage, so each panel
        // decides per direction what storage it exposes. The lambda's parameter type is inferred
        // from the type passed as the last argument.
        EnergyStorage.SIDED.registerForBlockEntity((myBlockEntity, direction) -> myBlockEntity.getEnergyStorage(direction), SOLAR_PANEL_BLOCK_ENTITY);
        EnergyStorage.SIDED.registerForBlockEntity((myBlockEntity, direction) -> myBlockEntity.getEnergyStorage(direction), SOLAR_PANEL_2_BLOCK_ENTITY);
        EnergyStorage.SIDED.registerForBlockEntity((myBlockEntity, direction) -> myBlockEntity.getEnergyStorage(direction), SOLAR_PANEL_3_BLOCK_ENTITY);
        EnergyStorage.SIDED.registerForBlockEntity((myBlockEntity, direction) -> myBlockEntity.getEnergyStorage(direction), SOLAR_PANEL_4_BLOCK_ENTITY);
        EnergyStorage.SIDED.registerForBlockEntity((myBlockEntity, direction) -> myBlockEntity.getEnergyStorage(direction), SOLAR_PANEL_5_BLOCK_ENTITY);
        EnergyStorage.SIDED.registerForBlockEntity((myBlockEntity, direction) -> myBlockEntity.getEnergyStorage(direction), SOLAR_PANEL_6_BLOCK_ENTITY);
        EnergyStorage.SIDED.registerForBlockEntity((myBlockEntity, direction) -> myBlockEntity.getEnergyStorage(direction), SOLAR_PANEL_7_BLOCK_ENTITY);
        EnergyStorage.SIDED.registerForBlockEntity((myBlockEntity, direction) -> myBlockEntity.getEnergyStorage(direction), SOLAR_PANEL_8_BLOCK_ENTITY);
        // Logs only after all eight lookups are registered, so this message appears once the whole
        // set is in place.
        SolarPanelMod.LOGGER.info("Registering Block Entities for solarpanel");
    }
}
