/*
 * Registers the mod's content when the loader calls onInitialize. Blocks come first, then items,
 * item groups, block entity types and screen handler types. The example's launch runs this before
 * the client entrypoint, which reads the screen handler types registered last.
 */
package com.lanvelio.solarpanel;

import com.lanvelio.solarpanel.registry.ModBlockEntities;
import com.lanvelio.solarpanel.registry.ModBlocks;
import com.lanvelio.solarpanel.registry.ModItemGroups;
import com.lanvelio.solarpanel.registry.ModItems;
import com.lanvelio.solarpanel.screen.ModScreenHandlers;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main entrypoint of the Solar Panel mod.
 */
public class SolarPanelMod implements ModInitializer {
    public static final String MOD_ID = "solarpanel";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModBlocks.registerBlocks();
        ModItems.registerItems();
        ModItemGroups.registerItemGroups();
        ModBlockEntities.registerBlockEntities();
        ModScreenHandlers.registerScreenHandlers();
    }
}
