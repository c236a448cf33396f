/*
 * Builds the menu for a SolarPanelBlockEntity, using the same slot layout and shift-click routing
 * as the SolarPanel8 handler but an eight-value delegate. Slots are added in order: charge at
 * index 0, upgrade at index 1, then 27 inventory and 9 hotbar slots, giving indices 0 to 37. The
 * server constructor binds everything to the block entity. The client constructor reads only the
 * block position from the buffer and creates its own two-slot inventory and delegate.
 * SolarPanelScreen reads the getters each frame, and method_7601 moves shift-clicked stacks
 * between block and player slots.
 */
package com.lanvelio.solarpanel.screen;

import com.lanvelio.solarpanel.blockentity.SolarPanelBlockEntity;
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

public class SolarPanelScreenHandler extends class_1703 {

    /**
     * Read only by method_7597 for the reach check.
     */
    private final class_2338 pos;
    private final class_3913 propertyDelegate;
    private final class_1263 inventory; // inventory slot 0 = charge, slot 1 = upgrade
    private static final int UPGRADE_SLOT_INDEX = 1;

    // Client-side constructor (no block entity)
    public SolarPanelScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        // Only the position is read from the buffer; the delegate size of 8 covers indices 0 to 7
        // used by the getters.
        this(syncId, playerInventory, null, buf.method_10811(),
             new class_3919(8));
    }

    // Server-side constructor (with block entity)
    public SolarPanelScreenHandler(int syncId, class_1661 playerInventory,
                                    SolarPanelBlockEntity blockEntity,
                                    class_3913 propertyDelegate) {
        // blockEntity must not be null, because its position is read before delegating.
        this(syncId, playerInventory, blockEntity, blockEntity.method_11016(), propertyDelegate);
    }

    private SolarPanelScreenHandler(int syncId, class_1661 playerInventory,
                                     SolarPanelBlockEntity blockEntity,
                                     class_2338 pos,
                                     class_3913 propertyDelegate) {
        super(ModScreenHandlers.SOLAR_PANEL_SCREEN_HANDLER, syncId);
        this.pos = pos;
        this.propertyDelegate = propertyDelegate;
        // With no block entity, the slots are backed by a new two-slot SimpleInventory using the
        // same indices 0 and 1.
        this.inventory = blockEntity != null ? blockEntity : new SimpleInventory(2);

        // Add tile slots: charge slot (top) and upgrade slot (bottom)
        this.method_7621(new class_1735(inventory, 0, 126, 18)); // Charge slot

        // Only UPGRADE_PERFORMANCE stacks pass the first check, and both limits below give 20 for
        // them, matching the shift-click cap and the "/ 20" the screen shows.
        this.method_7621(new class_1735(inventory, 1, 126, 54) { // Upgrade slot
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() == ModItems.UPGRADE_PERFORMANCE;
            }

            @Override
            public int method_7676(class_1799 stack) {
                return stack.method_7909() == ModItems.UPGRADE_PERFORMANCE ? 20 : 0;
            }

            @Override
            public int method_7675() {
                return 20;
            }
        });

        // Add player inventory slots
        this.addPlayerInventory(playerInventory);

        // Add player hotbar slots
        this.addPlayerHotbar(playerInventory);

        // Add property delegate
        this.method_17360(propertyDelegate);
    }

    // Client-side getters for synchronized data
    // Using 8 properties:
    // 0: storedEnergy, 1: maxEnergy, 2: generationRate, 3: isGenerating, 4: transferRate, 5: upgradeCount,
    // 6, 7: upper 16 bits of storedEnergy and maxEnergy
    public int getStoredEnergy() {
        // The low half is masked to 16 bits before the high half from index 6 is shifted in.
        // Example: low 0x86A0 and high 1 give 100000.
        return this.propertyDelegate.method_17390(0) & 0xFFFF | this.propertyDelegate.method_17390(6) << 16;
    }

    public int getMaxEnergy() {
        // Same split as getStoredEnergy, pairing index 1 with 7.
        return this.propertyDelegate.method_17390(1) & 0xFFFF | this.propertyDelegate.method_17390(7) << 16;
    }

    public int getGenerationRate() {
        // Read as a single delegate value, unlike the energy figures, which are split over two.
        return this.propertyDelegate.method_17390(2);
    }

    public int getTransferRate() {
        // Also a single value from index 4, with no high half.
        return this.propertyDelegate.method_17390(4);
    }

    /** Base charge rate: 8 FE/t */
    public int getChargeRate() {
        return SolarPanelBlockEntity.CHARGE_RATE;
    }

    public boolean isGenerating() {
        return this.propertyDelegate.method_17390(3) != 0;
    }

    public int getUpgradeCount() {
        return this.propertyDelegate.method_17390(5);
    }

    /**
     * Return the base generation rate (2 FE/t base solar generation)
     */
    public int getBaseGenerationRate() {
        return SolarPanelBlockEntity.BASE_GENERATION_RATE;
    }

    /**
     * Get energy percentage for UI display
     */
    public float getEnergyPercentage() {
        int max = getMaxEnergy();
        // Returns 0 for zero capacity instead of the NaN or infinity float division would give;
        // 25000 of 100000 gives 0.25.
        if (max == 0) return 0f;
        return (float) getStoredEnergy() / max;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);

        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            // This copy of the stack before the move is the value returned once something moves.
            newStack = originalStack.method_7972();

            if (slotIndex == 0) {
                // Moving from charge slot to player inventory
                if (!this.method_7616(originalStack, 2, 38, true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Upgrade slot does not support shift-click
                if (slotIndex == 1) {
                    return class_1799.field_8037;
                }
                // Moving from player inventory to tile slots
                if (originalStack.method_7909() == ModItems.UPGRADE_PERFORMANCE || !this.method_7616(originalStack, 0, 1, false)) {
                    class_1735 upgradeSlot = this.field_7761.get(1);
                    if (originalStack.method_7909() != ModItems.UPGRADE_PERFORMANCE) {
                        return class_1799.field_8037;
                    }
                    // An occupied upgrade slot blocks the move completely, even if it could take
                    // more.
                    if (upgradeSlot.method_7681()) {
                        return class_1799.field_8037;
                    }
                    class_1799 toInsert = originalStack.method_7972();
                    // At most 20 move; a stack of 32 leaves 20 in the upgrade slot and 12 in the
                    // player slot.
                    toInsert.method_7939(Math.min(toInsert.method_7947(), 20));
                    upgradeSlot.method_53512(toInsert);
                    originalStack.method_7939(originalStack.method_7947() - toInsert.method_7947());
                }
            }

            // An emptied source slot is set to the empty stack; a partial move keeps the reduced
            // count.
            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        return newStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Measured to the block's center, offset 0.5 on each axis, and the value must not exceed
        // 64.0.
        return player.method_5649(
                pos.method_10263() + 0.5,
                pos.method_10264() + 0.5,
                pos.method_10260() + 0.5
        ) <= 64.0;
    }

    private void addPlayerInventory(class_1661 playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Index = column + row × 9 + 9 gives player indices 9 to 35, placed 18 pixels
                // apart from (8, 92); row 2, column 8 is index 35 at (152, 128).
                this.method_7621(new class_1735(playerInventory, l + i * 9 + 9, 8 + l * 18, 92 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(class_1661 playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // Player indices 0 to 8 sit on y 150, the row SolarPanelScreen frames as the hotbar.
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 150));
        }
    }
}
