package com.lanvelio.solarpanel.screen;

import com.lanvelio.solarpanel.blockentity.SolarPanel4BlockEntity;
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

/**
 * Tier 4 Solar Panel screen handler with 2 slots (charging + upgrade) + player inventory.
 *
 * <p>Charging slot at (126, 18), upgrade slot at (126, 54).
 * Without a block entity (client side) a SimpleInventory(2) is used as the slot inventory.</p>
 */
public class SolarPanel4ScreenHandler extends class_1703 {

    private final class_2338 pos;
    /**
     * Index map: 0 and 6 are the low and high halves of stored energy, 1 and 7 those of capacity,
     * 2 generation, 3 generating flag, 4 transfer rate, 5 upgrade count.
     */
    private final class_3913 propertyDelegate;
    private final class_1263 inventory;

    // ---- Client Constructor ----

    /**
     * Constructor for client side — reads the block position from the packet buffer.
     *
     * @param syncId          The sync ID for this screen handler.
     * @param playerInventory The player's inventory.
     * @param buf             The packet buffer containing the block position.
     */
    public SolarPanel4ScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        // No block entity exists here; an 8-entry delegate covers indices 0 to 7 used by the
        // getters.
        this(syncId, playerInventory, null,
                buf.method_10811(),
                new class_3919(8));
    }

    // ---- Server Constructor (called with real block entity) ----

    /**
     * Constructor for server side, called with the real block entity.
     *
     * @param syncId           The sync ID for this screen handler.
     * @param playerInventory  The player's inventory.
     * @param blockEntity      The solar panel block entity (also the slot inventory).
     * @param propertyDelegate The property delegate for syncing data.
     */
    public SolarPanel4ScreenHandler(int syncId, class_1661 playerInventory,
                                     SolarPanel4BlockEntity blockEntity,
                                     class_3913 propertyDelegate) {
        this(syncId, playerInventory, blockEntity,
                blockEntity.method_11016(),
                propertyDelegate);
    }

    // ---- Private base constructor ----

    private SolarPanel4ScreenHandler(int syncId, class_1661 playerInventory,
                                      SolarPanel4BlockEntity blockEntity,
                                      class_2338 pos, class_3913 propertyDelegate) {
        // Slot order is fixed: 0 charging, 1 upgrade, 2-28 main inventory, 29-37 hotbar;
        // method_7601 hard-codes these indices.
        super(ModScreenHandlers.SOLAR_PANEL_4_SCREEN_HANDLER, syncId);

        this.pos = pos;
        this.propertyDelegate = propertyDelegate;

        // Use the block entity as inventory on the server, or a SimpleInventory on the client
        this.inventory = (blockEntity != null) ? blockEntity : new SimpleInventory(2);

        // Slot 0: Charging slot (126, 18)
        this.method_7621(new class_1735(inventory, 0, 126, 18));

        // Slot 1: Upgrade slot (126, 54) — accepts only Performance Card, up to 20
        this.method_7621(new class_1735(inventory, 1, 126, 54) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Only UPGRADE_PERFORMANCE passes, and both limits below are 20, so the slot never
                // holds more than 20 cards.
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

        // ---- Player Inventory (3 rows at y=92, 18px spacing) ----
        addPlayerInventory(playerInventory);

        // ---- Player Hotbar ----
        addPlayerHotbar(playerInventory);

        // Register property delegate for data syncing (server to client)
        this.method_17360(propertyDelegate);
    }

    // ---- Property Getters ----

    /**
     * Gets the stored energy amount.
     *
     * @return stored energy in FE
     */
    public int getStoredEnergy() {
        // & binds tighter than | and << tighter than &, so this is (low & 0xFFFF) | (high << 16).
        // The mask keeps a negative low half from setting the upper bits. Example: low 0x86A0 and
        // high 1 give 0x186A0 = 100,000.
        return propertyDelegate.method_17390(0) & 0xFFFF | propertyDelegate.method_17390(6) << 16;
    }

    /**
     * Gets the maximum energy capacity.
     *
     * @return max capacity in FE
     */
    public int getMaxEnergy() {
        return propertyDelegate.method_17390(1) & 0xFFFF | propertyDelegate.method_17390(7) << 16;
    }

    /**
     * Gets the actual generation rate per tick (from BlockEntity).
     *
     * @return actual generation rate in FE/t
     */
    public int getGenerationRate() {
        return propertyDelegate.method_17390(2);
    }

    /**
     * Gets the actual transfer rate (from BlockEntity).
     *
     * @return transfer rate in FE/t
     */
    public int getTransferRate() {
        return propertyDelegate.method_17390(4);
    }

    /**
     * Gets the charging slot drain rate.
     *
     * @return charge rate in FE/t (fixed at 512)
     */
    public int getChargeRate() {
        return SolarPanel4BlockEntity.CHARGE_RATE;
    }

    /**
     * Checks if the panel is currently generating energy.
     *
     * @return true if generating, false otherwise
     */
    public boolean isGenerating() {
        return propertyDelegate.method_17390(3) != 0;
    }

    /**
     * Gets the upgrade count from the upgrade slot (computed from BE).
     *
     * @return number of upgrade cards installed
     */
    public int getUpgradeCount() {
        return propertyDelegate.method_17390(5);
    }

    /**
     * Gets the base generation rate in FE/t (before upgrades).
     *
     * @return 128 (constant for SP4)
     */
    public int getBaseGenerationRate() {
        return SolarPanel4BlockEntity.BASE_GENERATION_RATE;
    }

    /**
     * Gets the energy percentage for progress bar rendering.
     *
     * @return stored / max, or 0 when max is 0
     */
    public float getEnergyPercentage() {
        int max = getMaxEnergy();
        // Returns 0 rather than dividing by zero when capacity is 0.
        return max != 0 ? (float) getStoredEnergy() / max : 0;
    }

    // ---- Shift+Click Handler ----

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 newStack = class_1799.field_8037;
        // Indices follow the slot order set in the base constructor.
        class_1735 slot = this.field_7761.get(slotIndex);

        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();

            if (slotIndex == 0) {
                // Charging slot -> player inventory (slots 2-38)
                if (!this.method_7616(originalStack, 2, 38, true)) {
                    return class_1799.field_8037;
                }
            } else if (slotIndex == 1) {
                // Upgrade slot does not shift-click out
                return class_1799.field_8037;
            } else {
                // Player inventory -> upgrade slot for Performance Cards, else charging slot
                if (originalStack.method_7909() == ModItems.UPGRADE_PERFORMANCE || !this.method_7616(originalStack, 0, 1, false)) {
                    // Try upgrade slot specifically for Performance Card
                    class_1735 upgradeSlot = this.field_7761.get(1);
                    if (originalStack.method_7909() == ModItems.UPGRADE_PERFORMANCE) {
                        // Cards go in only while the upgrade slot is empty; an occupied slot is
                        // not topped up. Example: a stack of 32 puts 20 in and leaves 12 behind.
                        if (!upgradeSlot.method_7681()) {
                            class_1799 toInsert = originalStack.method_7972();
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

            // A fully moved stack empties the source slot; otherwise the slot is notified through
            // method_7668 with the remainder.
            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        // The copy was taken before any move, so it reflects the stack as it was.
        return newStack;
    }

    // ---- Validity Check ----

    @Override
    public boolean method_7597(class_1657 player) {
        // Distance is taken from the block centre, hence the +0.5 on each axis; the limit is 64.0.
        return player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0;
    }

    // ---- Inventory Helpers ----

    /**
     * Adds the main player inventory (3 rows x 9 columns).
     * Positioned at y=92 with 18px spacing, x=8.
     */
    private void addPlayerInventory(class_1661 playerInventory) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices 9 to 35 fill the three rows; row 2, column 8 maps to 8 +
                // 18 + 9 = 35.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9,
                        8 + col * 18, 92 + row * 18));
            }
        }
    }

    /**
     * Adds the player hotbar (1 row x 9 columns).
     * Positioned at y=150, x=8.
     */
    private void addPlayerHotbar(class_1661 playerInventory) {
        for (int i = 0; i < 9; i++) {
            // Hotbar uses inventory indices 0 to 8 in one row at y 150.
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 150));
        }
    }
}
