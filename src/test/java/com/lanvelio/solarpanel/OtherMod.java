/*
 * Static fields initialise in textual order, so MACHINE exists before MACHINE_TYPE is built from
 * it, and both registrations finish before the static block registers the energy lookups that
 * refer to them. The Machine constructor reads MACHINE_TYPE only when a machine is created, which
 * is after class setup.
 */
package com.lanvelio.solarpanel;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import team.reborn.energy.api.EnergyStorage;

// Another mod beside the panels: a machine block that takes energy on every side, and a battery item that
// keeps its energy in its stack's NBT
final class OtherMod {
    static final class Machine extends class_2586 {
        final Buffer buffer = new Buffer();

        Machine(class_2338 pos, class_2680 state) {
            super(MACHINE_TYPE, pos, state);
        }
    }

    static final class Buffer implements EnergyStorage {
        long amount;
        long capacity = Long.MAX_VALUE;

        @Override
        public long insert(long maxAmount, TransactionContext transaction) {
            // Takes at most the room left below capacity; the tests lower capacity to limit how
            // much one neighbour can hold.
            long inserted = Math.min(maxAmount, capacity - amount);
            amount += inserted;
            return inserted;
        }

        @Override
        public long extract(long maxAmount, TransactionContext transaction) {
            // Nothing can ever be drawn back out of a machine.
            return 0;
        }

        @Override
        public long getAmount() {
            return amount;
        }

        @Override
        public long getCapacity() {
            return capacity;
        }
    }

    static final class_2237 MACHINE = new class_2237(class_4970.class_2251.method_9637()) {
        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new Machine(pos, state);
        }
    };

    static final class_2591<Machine> MACHINE_TYPE = class_2378.method_10230(class_7923.field_41181,
        new class_2960("othermod", "machine"), class_2591.class_2592.method_20528(Machine::new, MACHINE).method_11034(null));

    static final long BATTERY_CAPACITY = 1_000_000_000L;

    static final class_1792 BATTERY = class_2378.method_10230(class_7923.field_41178,
        new class_2960("othermod", "battery"), new class_1792(new class_1792.class_1793().method_7889(16)));

    static {
        // The side argument is ignored, so all six faces of a machine expose the same buffer.
        EnergyStorage.SIDED.registerForBlockEntity((machine, side) -> machine.buffer, MACHINE_TYPE);
        EnergyStorage.ITEM.registerForItems((stack, context) -> new EnergyStorage() {
            @Override
            public long insert(long maxAmount, TransactionContext transaction) {
                // The current charge is read from the stack held by the context, and the filled
                // stack replaces it through exchange.
                long inserted = Math.min(maxAmount, BATTERY_CAPACITY - getAmount());
                class_2487 nbt = new class_2487();
                nbt.method_10544("energy", getAmount() + inserted);
                // Reports the amount only if something fits and exactly one battery was exchanged
                // for the filled variant; otherwise nothing counts as transferred.
                return inserted > 0 && context.exchange(ItemVariant.of(BATTERY, nbt), 1, transaction) == 1 ? inserted : 0;
            }

            @Override
            public boolean supportsExtraction() {
                return false;
            }

            @Override
            public long extract(long maxAmount, TransactionContext transaction) {
                return 0;
            }

            @Override
            public long getAmount() {
                // Reads the charge from a one-item copy of the context's variant, so the count of
                // the stack plays no part in the amount reported.
                return energyOf(context.getItemVariant().toStack(1));
            }

            @Override
            public long getCapacity() {
                return BATTERY_CAPACITY;
            }
        }, BATTERY);
    }

    private OtherMod() {
    }

    static long energyOf(class_1799 battery) {
        // A battery without NBT counts as empty. The energy tag is written by the insert above, or
        // directly by the tests.
        return battery.method_7969() == null ? 0 : battery.method_7969().method_10537("energy");
    }
}
