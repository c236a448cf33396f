/*
 * Runs a solar generator block: on each tick that gets past the world.field_9236 check, it decides
 * whether generation conditions hold, adds the upgrade-scaled rate to energyStorage, pushes energy
 * into neighbouring storages, then charges the item in slot 0. Performance upgrade items in slot
 * 1, capped at 20, raise both generation and output by 5% each. energyStorage, the two-slot
 * inventory and the isGenerating flag are shared by tick, the NBT save/load pair, the
 * propertyDelegate handed to SolarPanel7ScreenHandler and the slot-access methods. Energy leaves
 * only through Fabric transactions that commit when something was accepted.
 */
package com.lanvelio.solarpanel.blockentity;

import com.lanvelio.solarpanel.registry.ModBlockEntities;
import com.lanvelio.solarpanel.registry.ModItems;
import com.lanvelio.solarpanel.screen.SolarPanel7ScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3913;

import org.jetbrains.annotations.Nullable;

import team.reborn.energy.api.EnergyStorage;

public class SolarPanel7BlockEntity extends class_2586 implements ExtendedScreenHandlerFactory, class_1278 {

    /**
     * At 512,000,000 the capacity still fits in an int, so the (int) casts at propertyDelegate
     * indices 0 and 1 do not overflow.
     */
    public static final long MAX_ENERGY = 512_000_000L;
    public static final int BASE_GENERATION_RATE = 8192;
    public static final int BASE_MAX_OUTPUT = 65536;
    public static final int CHARGE_RATE = 32768;
    /**
     * The factor is 1 + upgrades × 0.05, so at the cap of 20 upgrades both rates double.
     */
    private static final float UPGRADE_BONUS_PERCENT = 0.05f;
    private static final int MAX_UPGRADES = 20;

    /**
     * Built with the capacity, a supplier of the current upgrade-scaled max output, and
     * method_5431 as a callback; getEnergyStorage hands out this same instance for every side it
     * accepts.
     */
    public final SolarPanelEnergyStorage energyStorage = new SolarPanelEnergyStorage(MAX_ENERGY, this::getEffectiveMaxOutput, this::method_5431);
    // Slot 0: item to charge, slot 1: performance upgrades
    private final class_2371<class_1799> inventory = class_2371.method_10213(2, class_1799.field_8037);
    /**
     * This flag is not written by method_11007, so after loading it reads false until the first
     * tick sets it.
     */
    private boolean isGenerating = false;

    // Synced values: energy, capacity, generation rate, generating flag, max output, upgrade count
    protected final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> (int) energyStorage.getAmount();
                case 1 -> (int) energyStorage.getCapacity();
                case 2 -> getEffectiveGenerationRate();
                case 3 -> isGenerating ? 1 : 0;
                case 4 -> getEffectiveMaxOutput();
                case 5 -> getUpgradeCount();
                // Upper 16 bits of the values that pass 32767, as the sync carries 16 bits a value
                case 6 -> (int) (energyStorage.getAmount() >> 16);
                case 7 -> (int) (energyStorage.getCapacity() >> 16);
                case 8 -> getEffectiveMaxOutput() >> 16;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            // Only index 0 is writable; writes to the other indices are ignored, since those
            // values are derived from the inventory or from tick state.
            if (index == 0) {
                energyStorage.setStored(value);
            }
        }

        @Override
        public int method_17389() {
            // This count matches indices 0 to 8 in method_17390; any higher index falls to the
            // default case and returns 0.
            return 9;
        }
    };

    public SolarPanel7BlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SOLAR_PANEL_7_BLOCK_ENTITY, pos, state);
    }

    // The top face is not exposed for energy access
    public @Nullable EnergyStorage getEnergyStorage(@Nullable class_2350 direction) {
        // A null direction is not equal to field_11036, so it also receives the storage.
        return direction == class_2350.field_11036 ? null : energyStorage;
    }

    @Override
    public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
        // Writes field_11867, the same position that method_5443 measures the player's distance
        // from.
        buf.method_10807(field_11867);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.solarpanel.solar_panel_7");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        return new SolarPanel7ScreenHandler(syncId, inv, this, propertyDelegate);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Energy is written as a long under "StoredEnergy" and method_11014 reads the same key, so
        // both must change together or stored energy is lost on load.
        nbt.method_10544("StoredEnergy", energyStorage.getAmount());
        class_1262.method_5426(nbt, inventory);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        energyStorage.setStored(nbt.method_10537("StoredEnergy"));
        class_1262.method_5429(nbt, inventory);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }

    public void tick(class_1937 world, class_2338 pos, class_2680 state) {
        // Nothing below runs when world.field_9236 is set, so generation, transfer and charging
        // happen only when it is false.
        if (world.field_9236) return;

        // Refreshed every tick, so propertyDelegate index 3 reflects the latest check.
        isGenerating = canGenerateEnergy(world, pos);

        if (isGenerating) {
            // Example: with 4 upgrades this adds round(8192 × 1.2) = 9830.
            energyStorage.addStored(getEffectiveGenerationRate());
        }

        // Neighbours are served before the item in slot 0, so the item gets only what is left
        // after up to one max-output's worth has gone out.
        transferEnergy(world, pos);
        chargeItem();
        method_5431();
    }

    private void chargeItem() {
        class_1799 stack = inventory.get(0);
        if (stack.method_7960()) return;

        EnergyStorage itemEnergy = EnergyStorage.ITEM.find(stack, new InventorySlotContext(inventory, 0, this::method_5431));
        if (itemEnergy != null && itemEnergy.supportsInsertion()) {
            try (Transaction transaction = Transaction.openOuter()) {
                // Example: with 20,000 stored only 20,000 is offered; with nothing stored the
                // offer is 0.
                long toCharge = Math.min(CHARGE_RATE, energyStorage.getAmount());
                long inserted = itemEnergy.insert(toCharge, transaction);
                // The item's insert and the panel's extract share one transaction; when nothing
                // was inserted it closes uncommitted and neither change is applied.
                if (inserted > 0) {
                    energyStorage.extract(inserted, transaction);
                    transaction.commit();
                }
            }
        }
    }

    public int getEffectiveGenerationRate() {
        int upgrades = getUpgradeCount();
        // Example: one upgrade gives round(8192 × 1.05) = 8602, and 20 upgrades give 16,384.
        return Math.round(BASE_GENERATION_RATE * (1 + upgrades * UPGRADE_BONUS_PERCENT));
    }

    public int getEffectiveMaxOutput() {
        int upgrades = getUpgradeCount();
        // This yields 65,536 with no upgrades, round(65536 × 1.05) = 68,813 with one, and 131,072
        // at the cap.
        return Math.round(BASE_MAX_OUTPUT * (1 + upgrades * UPGRADE_BONUS_PERCENT));
    }

    public int getUpgradeCount() {
        class_1799 stack = inventory.get(1);
        // Any other item in slot 1 counts as zero, even though method_5492 lets any stack into
        // that slot.
        if (stack.method_7960() || stack.method_7909() != ModItems.UPGRADE_PERFORMANCE) {
            return 0;
        }
        // Stack counts above 20 add nothing further.
        return Math.min(stack.method_7947(), MAX_UPGRADES);
    }

    // Pushes energy to neighbours on every side except the top, up to the effective max output per tick
    private void transferEnergy(class_1937 world, class_2338 pos) {
        if (energyStorage.getAmount() <= 0) return;

        // A single budget covers the whole tick and is shared by the five sides in
        // class_2350.values() order, so earlier directions get the first share.
        long remaining = getEffectiveMaxOutput();

        for (class_2350 direction : class_2350.values()) {
            if (direction == class_2350.field_11036) continue;
            if (remaining <= 0) break;

            // Queries the neighbour at pos.method_10093(direction) on its direction.method_10153()
            // face.
            EnergyStorage targetStorage = EnergyStorage.SIDED.find(world, pos.method_10093(direction), direction.method_10153());
            if (targetStorage != null && targetStorage.supportsInsertion()) {
                try (Transaction transaction = Transaction.openOuter()) {
                    // Example: with a budget of 65,536 and 40,000 stored, the first acceptor is
                    // offered 40,000.
                    long transferred = targetStorage.insert(Math.min(remaining, energyStorage.getAmount()), transaction);
                    if (transferred > 0) {
                        // Each side has its own outer transaction, committed only when something
                        // moved; remaining shrinks only then.
                        energyStorage.extract(transferred, transaction);
                        transaction.commit();
                        remaining -= transferred;
                    }
                }
            }
        }
    }

    // Generates only by day with strong sky light and an open sky above the panel
    private boolean canGenerateEnergy(class_1937 world, class_2338 pos) {
        // The && chain stops at the first false check, so the light and sky lookups run only when
        // the first two checks pass.
        return world.method_8597().comp_642() &&
               world.method_8530() &&
               world.method_8314(class_1944.field_9284, pos.method_10084()) >= 12 &&
               world.method_8311(pos.method_10084());
    }

    public boolean isGenerating() {
        return isGenerating;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    @Override
    public int[] method_5494(class_2350 side) {
        return new int[]{0, 1};
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        // Any stack may enter either slot from any side; getUpgradeCount and chargeItem decide
        // later whether it is used.
        return slot >= 0 && slot < 2;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, @Nullable class_2350 dir) {
        return slot >= 0 && slot < 2;
    }

    @Override
    public int method_5439() {
        return 2;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : inventory) {
            // Returns false at the first non-empty slot, so true means both slots are empty.
            if (!stack.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        // An out-of-range slot yields class_1799.field_8037 instead of throwing.
        if (slot >= 0 && slot < inventory.size()) {
            return inventory.get(slot);
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return class_1262.method_5430(inventory, slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(inventory, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < inventory.size()) {
            // The stack is stored first and then trimmed in place to method_5444(), so the list
            // holds the trimmed stack; an out-of-range slot is ignored silently.
            inventory.set(slot, stack);
            if (stack.method_7947() > method_5444()) {
                stack.method_7939(method_5444());
            }
        }
    }

    @Override
    public void method_5448() {
        inventory.clear();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Compares player.method_5649 at the block centre, each coordinate plus 0.5, against 64.
        return player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64;
    }
}
