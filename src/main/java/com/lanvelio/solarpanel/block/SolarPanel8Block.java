/*
 * Gives each placed block a SolarPanel8BlockEntity, routes world ticks to that entity's tick
 * method and opens its screen on use. The block has no fields of its own, so energy, inventory and
 * screen state all live in the block entity.
 */
package com.lanvelio.solarpanel.block;

import com.lanvelio.solarpanel.blockentity.SolarPanel8BlockEntity;
import com.lanvelio.solarpanel.registry.ModBlockEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Block of the 8 bit Solar Panel.
 */
public class SolarPanel8Block extends class_2237 {
    public SolarPanel8Block(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SolarPanel8BlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The lambda forwards world, position and state to the entity's tick. Passing
        // SOLAR_PANEL_8_BLOCK_ENTITY next to the requested type is what lets the lambda treat its
        // argument as this tier's entity.
        return method_31618(type, ModBlockEntities.SOLAR_PANEL_8_BLOCK_ENTITY,
            (tickWorld, pos, tickState, blockEntity) -> blockEntity.tick(tickWorld, pos, tickState));
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Returns the same constant for every state; the argument is ignored.
        return class_2464.field_11458;
    }

    // Opens the panel's screen on the server side
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // A missing block entity fails the instanceof test, so nothing opens, and field_5812 is
        // returned either way.
        if (!world.field_9236 && world.method_8321(pos) instanceof class_3908 screenHandlerFactory) {
            player.method_17355(screenHandlerFactory);
        }
        return class_1269.field_5812;
    }
}
