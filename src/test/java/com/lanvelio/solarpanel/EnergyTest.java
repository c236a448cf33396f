/*
 * Runs each energy behaviour against all eight panel tiers in a server world built by Host. Each
 * test places the tier at Host.POS, ticks the world, then reads the result through the panel's
 * public energyStorage field and through its constants and methods, which are found by reflection
 * because each tier is a separate class. Night worlds are used wherever sunlight would add energy
 * and blur the counts, and OtherMod supplies the neighbouring machines and the chargeable battery.
 */
package com.lanvelio.solarpanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import com.lanvelio.solarpanel.blockentity.SolarPanelEnergyStorage;
import com.lanvelio.solarpanel.registry.ModItems;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1278;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.params.provider.ValueSource;

import team.reborn.energy.api.EnergyStorage;

class EnergyTest {
    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void generatesByDayUpToCapacity(int tier) throws Exception {
        class_3218 world = Host.day();
        class_1278 panel = Host.place(world, tier);
        // The day world at time 1000 starts with an empty panel, so three ticks must give exactly
        // three times BASE_GENERATION_RATE: generation is a fixed amount per tick.
        Host.tick(world, 3);
        assertEquals(3 * Host.constant(panel, "BASE_GENERATION_RATE"), Host.storage(panel).getAmount());
        assertTrue((Boolean) Host.call(panel, "isGenerating"));

        long max = Host.constant(panel, "MAX_ENERGY");
        // With storage one below the cap, one tick must land exactly on MAX_ENERGY, so any rate
        // above 1 has to be clipped to the room that is left rather than overshoot.
        Host.storage(panel).setStored(max - 1);
        Host.tick(world, 1);
        assertEquals(max, Host.storage(panel).getAmount());
    }

    static Stream<Arguments> darkPlaces() {
        // Each of the eight tiers is crossed with the three dark places, which gives 24 cases.
        return IntStream.rangeClosed(1, 8).boxed().flatMap(tier -> Stream.of("night", "roofed", "no sky light").map(place -> Arguments.of(tier, place)));
    }

    @ParameterizedTest
    @MethodSource("darkPlaces")
    void generatesNothingWithoutSun(int tier, String place) throws Exception {
        // The roofed and no-sky-light cases both use time 1000, the same daytime as Host.day, so
        // only the roof or the missing sky light stops generation.
        class_3218 world = place.equals("night") ? Host.night() : Host.world(!place.equals("no sky light"), 1000);
        class_1278 panel = Host.place(world, tier);
        if (place.equals("roofed")) {
            class_2248 roof = new class_2248(class_4970.class_2251.method_9637());
            world.method_8501(new class_2338(0, 70, 0), roof.method_9564());
        }
        Host.tick(world, 3);
        assertEquals(0, Host.storage(panel).getAmount());
        assertFalse((Boolean) Host.call(panel, "isGenerating"));
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void upgradesRaiseGenerationAndOutput(int tier) throws Exception {
        class_3218 world = Host.day();
        class_1278 panel = Host.place(world, tier);
        long base = Host.constant(panel, "BASE_GENERATION_RATE"), baseOutput = Host.constant(panel, "BASE_MAX_OUTPUT");
        // A count of 7 stays below the cap of 20 upgrades and 25 goes past it, so the bonus is
        // 1.35 and then 2.0. With a base rate of 20, the expected rates are 27 and then 40.
        for (int n : new int[] {7, 25}) {
            panel.method_5447(1, new class_1799(ModItems.UPGRADE_PERFORMANCE, n));
            double bonus = 1 + 0.05 * Math.min(n, 20);
            assertEquals(Math.round(base * bonus), ((Number) Host.call(panel, "getEffectiveGenerationRate")).longValue());
            assertEquals(Math.round(baseOutput * bonus), ((Number) Host.call(panel, "getEffectiveMaxOutput")).longValue());
            long before = Host.storage(panel).getAmount();
            Host.tick(world, 1);
            // The gain from one tick equals the effective rate, so the upgrades just placed in
            // slot 1 already apply on the next tick.
            assertEquals(Math.round(base * bonus), Host.storage(panel).getAmount() - before);
        }
        // A stack of another item in slot 1 replaces the upgrades and drops both rates back to
        // their base values.
        panel.method_5447(1, new class_1799(ModItems.FRONT_PLATE_1, 5));
        assertEquals(base, ((Number) Host.call(panel, "getEffectiveGenerationRate")).longValue());
        assertEquals(baseOutput, ((Number) Host.call(panel, "getEffectiveMaxOutput")).longValue());
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void pushesIntoNeighboursButNotUpward(int tier) throws Exception {
        // At night generation adds nothing, so every change in stored energy is output.
        class_3218 world = Host.night();
        class_1278 panel = Host.place(world, tier);
        long stored = Host.constant(panel, "MAX_ENERGY") / 2, maxOutput = Host.constant(panel, "BASE_MAX_OUTPUT");
        Host.storage(panel).setStored(stored);
        for (class_2350 side : class_2350.values()) {
            world.method_8501(Host.POS.method_10093(side), OtherMod.MACHINE.method_9564());
            // Each neighbour can hold only maxOutput / 8; with a maxOutput of 64 that is 8 per
            // side.
            machine(world, side).capacity = maxOutput / 8;
        }

        // In that example five sides take 8 each, 40 in all, the top takes none, and the panel
        // loses exactly what the five took.
        Host.tick(world, 1);
        for (class_2350 side : class_2350.values()) {
            assertEquals(side == class_2350.field_11036 ? 0 : maxOutput / 8, machine(world, side).amount, side.name());
        }
        assertEquals(stored - 5 * (maxOutput / 8), Host.storage(panel).getAmount());

        for (class_2350 side : class_2350.values()) {
            // With no limit on the neighbours, one tick moves exactly maxOutput in total, so the
            // output cap holds across all sides together, not per side.
            machine(world, side).capacity = Long.MAX_VALUE;
        }
        Host.tick(world, 1);
        assertEquals(stored - 5 * (maxOutput / 8) - maxOutput, Host.storage(panel).getAmount());
        assertEquals(0, machine(world, class_2350.field_11036).amount);

        // Less stored than the output: the neighbours get what was stored and no more
        Host.storage(panel).setStored(maxOutput / 2);
        long given = Stream.of(class_2350.values()).mapToLong(side -> machine(world, side).amount).sum();
        Host.tick(world, 1);
        assertEquals(given + maxOutput / 2, Stream.of(class_2350.values()).mapToLong(side -> machine(world, side).amount).sum());
        assertEquals(0, Host.storage(panel).getAmount());
    }

    private static OtherMod.Buffer machine(class_3218 world, class_2350 side) {
        // The cast needs an OtherMod.Machine at the neighbouring position, which the test places
        // on each side before calling this.
        return ((OtherMod.Machine) world.method_8321(Host.POS.method_10093(side))).buffer;
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void givesEnergyOutsideExceptOnTop(int tier) throws Exception {
        class_3218 world = Host.night();
        class_1278 panel = Host.place(world, tier);
        SolarPanelEnergyStorage storage = Host.storage(panel);
        for (class_2350 side : class_2350.values()) {
            EnergyStorage found = EnergyStorage.SIDED.find(world, Host.POS, side);
            // The top gets no storage at all, while the other five sides get the panel's own
            // storage object itself.
            if (side == class_2350.field_11036) {
                assertNull(found);
            } else {
                assertSame(storage, found, side.name());
            }
        }
        EnergyStorage side = EnergyStorage.SIDED.find(world, Host.POS, class_2350.field_11043);
        long max = Host.constant(panel, "MAX_ENERGY");
        try (Transaction transaction = Transaction.openOuter()) {
            storage.setStored(max);
            // A full panel still gives only BASE_MAX_OUTPUT per call, however much is asked for.
            assertEquals(Host.constant(panel, "BASE_MAX_OUTPUT"), side.extract(Long.MAX_VALUE, transaction));
            storage.setStored(5);
            // A second extraction in the same transaction is limited only by what is stored, so
            // the cap applies per call and is not summed over the transaction.
            assertEquals(5, side.extract(Long.MAX_VALUE, transaction));
            assertEquals(0, side.getAmount());
            assertEquals(0, side.insert(100, transaction));
            assertFalse(side.supportsInsertion());
            transaction.commit();
        }
        // An extraction whose transaction is aborted takes nothing
        storage.setStored(max);
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(Host.constant(panel, "BASE_MAX_OUTPUT"), side.extract(Long.MAX_VALUE, transaction));
        }
        assertEquals(max, side.getAmount());
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void chargesTheItemInSlotZero(int tier) throws Exception {
        class_3218 world = Host.night();
        class_1278 panel = Host.place(world, tier);
        long stored = Host.constant(panel, "MAX_ENERGY") / 2, rate = Host.constant(panel, "CHARGE_RATE");
        Host.storage(panel).setStored(stored);
        class_1799 battery = new class_1799(OtherMod.BATTERY);
        panel.method_5447(0, battery);

        Host.tick(world, 2);
        class_1799 charged = panel.method_5438(0);
        // The battery keeps its charge in NBT, so charging puts a new stack of the same item into
        // slot 0 instead of changing the old one.
        assertNotSame(battery, charged);
        assertSame(OtherMod.BATTERY, charged.method_7909());
        assertEquals(2 * rate, OtherMod.energyOf(charged));
        assertEquals(stored - 2 * rate, Host.storage(panel).getAmount());

        // One battery of a stack of two can't take a charge in the same slot: the stack stays whole and uncharged
        panel.method_5447(0, new class_1799(OtherMod.BATTERY, 2));
        Host.tick(world, 1);
        assertEquals(2, panel.method_5438(0).method_7947());
        assertEquals(0, OtherMod.energyOf(panel.method_5438(0)));
        // The panel's storage stays where the single battery left it, so energy the stack of two
        // refused is not spent.
        assertEquals(stored - 2 * rate, Host.storage(panel).getAmount());
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8})
    void leavesAnItemWithoutEnergyStorage(int tier) throws Exception {
        class_3218 world = Host.night();
        class_1278 panel = Host.place(world, tier);
        Host.storage(panel).setStored(1000);
        class_1799 plate = new class_1799(ModItems.FRONT_PLATE_2, 3);
        panel.method_5447(0, plate);

        // An item without energy storage is left alone: the same stack object stays in slot 0 with
        // a count of 3, and the panel keeps its 1000.
        Host.tick(world, 1);
        assertSame(plate, panel.method_5438(0));
        assertEquals(3, plate.method_7947());
        assertEquals(1000, Host.storage(panel).getAmount());
    }
}
