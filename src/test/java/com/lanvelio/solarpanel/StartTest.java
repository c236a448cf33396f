/*
 * Boots the mod through Host and counts the entries under the solarpanel namespace in four
 * registries, expecting 8, 17, 8 and 8, and checks that the item group is registered. Each tier is
 * then placed at Host.POS, and an energy storage must be found there on one face. Every registered
 * screen handler type is then built from a buffer that holds only Host.POS, and the client screen
 * made for it must be named like the handler without "Handler".
 */
package com.lanvelio.solarpanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.function.Predicate;
import java.util.stream.StreamSupport;

import net.minecraft.class_1661;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_7923;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

import org.junit.jupiter.api.Test;

import team.reborn.energy.api.EnergyStorage;

class StartTest {
    private static <T> long countMod(class_2378<T> registry) {
        // Keeps only entries whose registry id is in the solarpanel namespace, whatever their
        // path.
        Predicate<T> ofMod = entry -> registry.method_10221(entry).getNamespace().equals("solarpanel");
        return StreamSupport.stream(registry.spliterator(), false).filter(ofMod).count();
    }

    @Test
    void entrypointsRegisterEverything() throws Exception {
        Host.boot();
        assertEquals(8, countMod(class_7923.field_41175));
        assertEquals(17, countMod(class_7923.field_41178));
        assertEquals(8, countMod(class_7923.field_41181));
        assertEquals(8, countMod(class_7923.field_41187));
        assertNotNull(class_7923.field_44687.method_10223(new class_2960("solarpanel", "solar_panel_group")));

        class_3218 world = Host.day();
        for (int tier = 1; tier <= 8; tier++) {
            Host.place(world, tier);
            assertNotNull(EnergyStorage.SIDED.find(world, Host.POS, class_2350.field_11033), "tier " + tier);
        }

        class_1661 inventory = new class_3222().method_31548();
        for (class_3917<?> type : class_7923.field_41187) {
            class_2540 buf = new class_2540().method_10807(Host.POS);
            // Every entry of this registry must be an ExtendedScreenHandlerType, or the cast
            // throws.
            var handler = ((ExtendedScreenHandlerType<?>) type).create(1, inventory, buf);
            var screen = class_3929.createScreen(type, handler, inventory, class_2561.method_43470(""));
            // A handler class named XScreenHandler must pair with a screen class named XScreen.
            assertEquals(handler.getClass().getSimpleName().replace("Handler", ""), screen.getClass().getSimpleName());
        }
    }
}
