/*
 * Builds the Tier 6 panel's container, which the Tier 6 screen reads for its text and energy bar.
 * Slot 0 is the panel slot and slot 1 the upgrade slot, backed by the block entity or by a new
 * two-slot inventory. Slots 2 to 37 are the player's inventory and hotbar, and method_7601 depends
 * on this numbering. Nine integer properties carry the readings, and stored energy, capacity and
 * transfer rate are each split into low 16 bits plus a separate high part.
 */
package com.lanvelio.solarpanel.screen;

import com.lanvelio.solarpanel.blockentity.SolarPanel6BlockEntity;
import com.lanvelio.solarpanel.registry.ModItems;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class SolarPanel6ScreenHandler extends class_1703 {
    private final class_2338 pos;
    private final class_3913 propertyDelegate;
    private final class_1263 inventory;

    // Client-side constructor
    public SolarPanel6ScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        // With only the position from the buffer, the client builds its own two-slot inventory and
        // a nine-entry holder. Index 8 is needed for the transfer rate's high half.
        this(syncId, playerInventory, null, buf.method_10811(), new class_3919(9));
    }

    // Server-side constructor
    public SolarPanel6ScreenHandler(int syncId, class_1661 playerInventory,
                                    SolarPanel6BlockEntity blockEntity, class_3913 delegate) {
        // The block entity's position is read here, so a null block entity cannot take this path.
        this(syncId, playerInventory, blockEntity, blockEntity.method_11016(), delegate);
    }

    // Main constructor
    private SolarPanel6ScreenHandler(int syncId, class_1661 playerInventory,
                                     SolarPanel6BlockEntity blockEntity, class_2338 pos, class_3913 delegate) {
        super(ModScreenHandlers.SOLAR_PANEL_6_SCREEN_HANDLER, syncId);
        this.pos = pos;
        this.propertyDelegate = delegate;
        this.inventory = blockEntity != null ? blockEntity : new SimpleInventory(2);

        // Panel slot - Slot 0
        this.method_7621(new class_1735(inventory, 0, 126, 18));

        // Upgrade slot (only accepts performance upgrades) - Slot 1
        this.method_7621(new class_1735(inventory, 1, 126, 54) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Returns true only for the performance upgrade item.
                return stack.method_7909() == ModItems.UPGRADE_PERFORMANCE;
            }

            @Override
            public int method_7676(class_1799 stack) {
                // Allows 20 of the upgrade item and 0 of any other item.
                return stack.method_7909() == ModItems.UPGRADE_PERFORMANCE ? 20 : 0;
            }

            @Override
            public int method_7675() {
                return 20;
            }
        });

        // Player inventory
        this.addPlayerInventory(playerInventory);
        // Comes after the block slots, putting the player's 36 slots at indices 2 to 37.
        this.addPlayerHotbar(playerInventory);

        this.method_17360(delegate);
    }

    // Getter methods for client
    public int getStoredEnergy() {
        // Index 0 holds the low 16 bits and index 6 the rest. For example, 70,000 arrives as 4,464
        // and 1, which combine to 4,464 | 65,536 = 70,000.
        return propertyDelegate.method_17390(0) & 0xFFFF | propertyDelegate.method_17390(6) << 16;
    }

    public int getMaxEnergy() {
        // Uses the same split, with index 1 as the low half and index 7 as the high half.
        return propertyDelegate.method_17390(1) & 0xFFFF | propertyDelegate.method_17390(7) << 16;
    }

    public int getGenerationRate() {
        return propertyDelegate.method_17390(2);
    }

    public int getTransferRate() {
        // The transfer rate is split like the energy values, with index 4 as the low half and
        // index 8 as the high half, so it can exceed 65,535.
        return propertyDelegate.method_17390(4) & 0xFFFF | propertyDelegate.method_17390(8) << 16;
    }

    public int getChargeRate() {
        return SolarPanel6BlockEntity.CHARGE_RATE; // Fixed Tier 6 charge rate
    }

    public boolean isGenerating() {
        // Any non-zero value at index 3 counts as generating.
        return propertyDelegate.method_17390(3) != 0;
    }

    public int getUpgradeCount() {
        return propertyDelegate.method_17390(5);
    }

    public int getBaseGenerationRate() {
        return SolarPanel6BlockEntity.BASE_GENERATION_RATE; // Fixed Tier 6 base generation rate
    }

    public float getEnergyPercentage() {
        int max = getMaxEnergy();
        // Returns 0 rather than dividing by a zero capacity. Otherwise the result is a fraction
        // such as 0.25, which the screen scales by the bar height.
        if (max == 0) return 0f;
        return (float) getStoredEnergy() / max;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slotObject = this.field_7761.get(slot);

        if (slotObject != null && slotObject.method_7681()) {
            class_1799 originalStack = slotObject.method_7677();
            newStack = originalStack.method_7972();

            if (slot == 0) {
                // The panel slot's stack is offered to the 36 player slots in the range 2 to 38.
                // If that fails, the empty stack is returned.
                if (!this.method_7616(originalStack, 2, 38, true)) {
                    return class_1799.field_8037;
                }
            } else if (slot == 1) {
                // The upgrade slot gives nothing up here.
                return class_1799.field_8037;
            } else {
                class_1735 upgradeSlot = this.field_7761.get(1);
                // Upgrade items never reach method_7616, because the first test short-circuits.
                // Any other player item tries only the panel slot range 0 to 1.
                if (originalStack.method_7909() == ModItems.UPGRADE_PERFORMANCE || !this.method_7616(originalStack, 0, 1, false)) {
                    if (originalStack.method_7909() == ModItems.UPGRADE_PERFORMANCE) {
                        if (!upgradeSlot.method_7681()) {
                            class_1799 singleUpgrade = originalStack.method_7972();
                            // Caps the move at 20: a stack of 5 moves entirely, while a stack of
                            // 64 leaves 44 behind.
                            singleUpgrade.method_7939(Math.min(singleUpgrade.method_7947(), 20));
                            upgradeSlot.method_53512(singleUpgrade);
                            originalStack.method_7939(originalStack.method_7947() - singleUpgrade.method_7947());
                        } else {
                            // An occupied upgrade slot, even a partly filled one, blocks the move.
                            return class_1799.field_8037;
                        }
                    } else {
                        return class_1799.field_8037;
                    }
                }
            }

            // An emptied source slot is set to the empty stack; otherwise method_7668 runs on it.
            if (originalStack.method_7960()) {
                slotObject.method_53512(class_1799.field_8037);
            } else {
                slotObject.method_7668();
            }
        }

        // Returns the pre-move copy, or the empty stack when the slot was missing or held nothing.
        return newStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Measures against the block's center with a limit of 64.0 on method_5649's result.
        return player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0;
    }

    private void addPlayerInventory(class_1661 playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Player indices 9 to 35 are laid out in three rows of nine starting at (8, 92),
                // with an 18-pixel pitch.
                this.method_7621(new class_1735(playerInventory, l + i * 9 + 9,
                        8 + l * 18, 84 + 8 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(class_1661 playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // Hotbar indices 0 to 8 form a single row at y 150, which the screen outlines at the
            // same height.
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142 + 8));
        }
    }
}
