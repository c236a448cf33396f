/*
 * Container logic behind SolarPanel3Screen. It lays out two machine slots followed by 27 player
 * inventory slots and 9 hotbar slots, and turns synced integer properties into energy figures for
 * the screen. Both public constructors pass into one private constructor. The server side passes
 * the block entity as the inventory and its position, while the client side reads the position
 * from the buffer and builds a new two-slot inventory and an eight-entry property holder. The
 * order in which slots are added fixes the handler indices that shift-click relies on: 0 panel, 1
 * upgrade, 2 to 28 inventory, 29 to 37 hotbar.
 */
package com.lanvelio.solarpanel.screen;

import com.lanvelio.solarpanel.blockentity.SolarPanel3BlockEntity;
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

public class SolarPanel3ScreenHandler extends class_1703 {
    /**
     * Block position read only by the reach check; on the client it comes from the buffer.
     */
    private final class_2338 pos;
    private final class_3913 propertyDelegate;
    private final class_1263 inventory;

    // Client constructor - called when server sends screen data
    public SolarPanel3ScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        // Eight entries cover indices 0 to 7, the ones the getters read.
        this(syncId, playerInventory, null, buf.method_10811(), new class_3919(8));
    }

    // Server constructor
    public SolarPanel3ScreenHandler(int syncId, class_1661 playerInventory, SolarPanel3BlockEntity blockEntity, class_3913 propertyDelegate) {
        this(syncId, playerInventory, blockEntity, blockEntity.method_11016(), propertyDelegate);
    }

    // Main constructor
    private SolarPanel3ScreenHandler(int syncId, class_1661 playerInventory, SolarPanel3BlockEntity blockEntity, class_2338 pos, class_3913 propertyDelegate) {
        super(ModScreenHandlers.SOLAR_PANEL_3_SCREEN_HANDLER, syncId);
        this.pos = pos;
        this.propertyDelegate = propertyDelegate;

        // On the client, blockEntity is null, so we create a dummy inventory
        this.inventory = blockEntity != null ? blockEntity : new SimpleInventory(2);

        // Solar panel slot at (126, 18)
        this.method_7621(new class_1735(this.inventory, 0, 126, 18));
        
        // Upgrade slot at (126, 54)
        class_1735 upgradeSlot = new class_1735(this.inventory, 1, 126, 54) {
            // Only UPGRADE_PERFORMANCE is accepted. The overrides below give that item a limit of
            // 20 and any other item a limit of 0.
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
                return 20; // Max 20 upgrades
            }
        };
        this.method_7621(upgradeSlot);

        // Player inventory
        this.addPlayerInventory(playerInventory);

        // Player hotbar
        this.addPlayerHotbar(playerInventory);

        // Property delegate for syncing data
        this.method_17360(propertyDelegate);
    }

    // Getters for the screen to display energy data
    public int getStoredEnergy() {
        // Energy is split across two properties: index 0 holds the low 16 bits and index 6 the
        // high bits, and masking the low half keeps a negative value from setting the upper bits.
        // Example: 100000 is 0x186A0, sent as 0x86A0 and 1, and rebuilt as 0x86A0 | 0x10000 =
        // 100000.
        return this.propertyDelegate.method_17390(0) & 0xFFFF | this.propertyDelegate.method_17390(6) << 16;
    }

    public int getMaxEnergy() {
        // Same split as stored energy, with index 1 as the low half and index 7 as the high half.
        return this.propertyDelegate.method_17390(1) & 0xFFFF | this.propertyDelegate.method_17390(7) << 16;
    }

    public int getGenerationRate() {
        return this.propertyDelegate.method_17390(2);
    }

    public int getTransferRate() {
        return this.propertyDelegate.method_17390(4);
    }
    
    public int getChargeRate() {
        return SolarPanel3BlockEntity.CHARGE_RATE;
    }

    public boolean isGenerating() {
        // Index 3 is a flag: any non-zero value counts as generating.
        return this.propertyDelegate.method_17390(3) != 0;
    }
    
    public int getUpgradeCount() {
        return this.propertyDelegate.method_17390(5);
    }
    
    public int getBaseGenerationRate() {
        return SolarPanel3BlockEntity.BASE_GENERATION_RATE;
    }

    public float getEnergyPercentage() {
        int max = this.getMaxEnergy();
        // Guards the division when capacity reads as zero. Casting to float before dividing keeps
        // the fraction from truncating to 0.
        if (max == 0) return 0.0f;
        return (float) this.getStoredEnergy() / max;
    }

    /**
     * Shift-click handling: it returns a copy of the clicked stack after a move, or the empty
     * stack to stop. Slot 0 moves into player slots 2 to 37, the upgrade slot never moves out this
     * way, upgrades from the player go to the upgrade slot, and other player items try slot 0.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            if (slotIndex == 0) { // From solar panel slot to player inventory
                if (!this.method_7616(originalStack, 2, 38, true)) {
                    return class_1799.field_8037;
                }
            } else if (slotIndex == 1) { // From upgrade slot to player inventory
                return class_1799.field_8037; // Upgrade slot only allows insertion, not extraction via shift-click
            } else { // From player inventory to solar panel or upgrade slot
                // For upgrades the || short-circuits, so slot 0 is never tried. For other items
                // this branch is entered only when moving into slot 0 failed, and it then returns
                // empty.
                if (originalStack.method_7909() == ModItems.UPGRADE_PERFORMANCE || !this.method_7616(originalStack, 0, 1, false)) {
                    // If not solar panel, try upgrade slot
                    class_1735 upgradeSlot = this.field_7761.get(1);
                    if (originalStack.method_7909() == com.lanvelio.solarpanel.registry.ModItems.UPGRADE_PERFORMANCE) {
                        // Don't allow stacking in upgrade slot
                        if (!upgradeSlot.method_7681()) {
                            // Insert up to 20 items into empty upgrade slot
                            class_1799 toInsert = originalStack.method_7972();
                            // Copies at most 20 and takes the same count off the source: a stack
                            // of 32 puts 20 in the slot and leaves 12. If the upgrade slot already
                            // holds anything, nothing moves, so a partial stack there is never
                            // topped up.
                            toInsert.method_7939(Math.min(toInsert.method_7947(), 20));
                            upgradeSlot.method_53512(toInsert);
                            originalStack.method_7939(originalStack.method_7947() - toInsert.method_7947());
                        } else {
                            return class_1799.field_8037;
                        }
                    } else {
                        return class_1799.field_8037;
                    }
                }
            }
            // An emptied source slot is set to the empty stack; otherwise method_7668 is called on
            // it after its count changed.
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
        // The screen stays usable while the player's method_5649 to the block's centre is at most
        // 64.0; adding 0.5 on each axis targets the middle of the block.
        return player.method_5649(
            this.pos.method_10263() + 0.5,
            this.pos.method_10264() + 0.5,
            this.pos.method_10260() + 0.5
        ) <= 64.0;
    }

    private void addPlayerInventory(class_1661 playerInventory) {
        // Player inventory
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Player inventory indices 9 to 35 become handler slots 2 to 28, in three rows of
                // nine at the offsets SolarPanel3Screen outlines.
                this.method_7621(new class_1735(playerInventory, l + i * 9 + 9, 8 + l * 18, 92 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(class_1661 playerInventory) {
        // Hotbar
        for (int i = 0; i < 9; ++i) {
            // Player inventory indices 0 to 8 become handler slots 29 to 37 along y = 150.
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 150));
        }
    }
}
