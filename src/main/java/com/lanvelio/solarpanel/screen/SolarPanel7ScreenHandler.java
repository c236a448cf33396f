/*
 * Lays out the slots behind SolarPanel7Screen and unpacks its numbers: machine slot 0, an upgrade
 * slot 1 accepting only UPGRADE_PERFORMANCE, then the player's 27 main and 9 hotbar slots as
 * indices 2 to 37. The constructor taking a block entity uses it as the inventory and takes the
 * position from it. The one taking a class_2540 reads only a position and uses a local two-slot
 * inventory and a nine-value class_3919. The getters combine values 0 to 8 of propertyDelegate,
 * and method_7601 moves shift-clicked stacks between player and machine slots.
 */
package com.lanvelio.solarpanel.screen;

import com.lanvelio.solarpanel.blockentity.SolarPanel7BlockEntity;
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

public class SolarPanel7ScreenHandler extends class_1703 {
    private final class_2338 pos;
    private final class_3913 propertyDelegate;
    private final class_1263 inventory;

    public SolarPanel7ScreenHandler(int syncId, class_1661 inv, class_2540 buf) {
        this(syncId, inv, null, buf.method_10811(), new class_3919(9));
    }

    public SolarPanel7ScreenHandler(int syncId, class_1661 inv, SolarPanel7BlockEntity be, class_3913 delegate) {
        this(syncId, inv, be, be.method_11016(), delegate);
    }

    private SolarPanel7ScreenHandler(int syncId, class_1661 inv, SolarPanel7BlockEntity be, class_2338 pos, class_3913 delegate) {
        super(ModScreenHandlers.SOLAR_PANEL_7_SCREEN_HANDLER, syncId);
        this.pos = pos;
        this.propertyDelegate = delegate;
        // be is null only through the class_2540 constructor, and the local inventory then backs
        // slots 0 and 1.
        this.inventory = be != null ? be : new SimpleInventory(2);

        // Slot 0
        this.method_7621(new class_1735(inventory, 0, 126, 18));

        // Upgrade slot, holds up to 20 performance upgrades
        this.method_7621(new class_1735(inventory, 1, 126, 54) {
            // Any other item gets 0 from method_7676; the 20 is also the cap method_7601 applies
            // with Math.min.
            @Override public boolean method_7680(class_1799 stack) {
                return stack.method_7909() == ModItems.UPGRADE_PERFORMANCE;
            }
            @Override public int method_7676(class_1799 stack) {
                return stack.method_7909() == ModItems.UPGRADE_PERFORMANCE ? 20 : 0;
            }
            @Override public int method_7675() { return 20; }
        });

        addPlayerInventory(inv);
        addPlayerHotbar(inv);
        method_17360(delegate);
    }

    /**
     * Index map: 0 and 6 hold the low and high halves of stored energy, 1 and 7 of capacity, 4 and
     * 8 of transfer; 2 is generation, 3 the generating flag, 5 the upgrade count. Stored 100000
     * (0x186A0) is 34464 in 0 and 1 in 6, and 34464 | 1 << 16 = 100000. The & 0xFFFF turns a
     * sign-extended -1 low half back into 65535.
     */
    public int getStoredEnergy()  { return propertyDelegate.method_17390(0) & 0xFFFF | propertyDelegate.method_17390(6) << 16; }
    public int getMaxEnergy()     { return propertyDelegate.method_17390(1) & 0xFFFF | propertyDelegate.method_17390(7) << 16; }
    public int getGenerationRate(){ return propertyDelegate.method_17390(2); }
    public int getTransferRate()  { return propertyDelegate.method_17390(4) & 0xFFFF | propertyDelegate.method_17390(8) << 16; }
    /**
     * Static constants of SolarPanel7BlockEntity, not values from propertyDelegate.
     */
    public int getChargeRate()    { return SolarPanel7BlockEntity.CHARGE_RATE; }
    public boolean isGenerating() { return propertyDelegate.method_17390(3) != 0; }
    public int getUpgradeCount()  { return propertyDelegate.method_17390(5); }
    public int getBaseGenerationRate() { return SolarPanel7BlockEntity.BASE_GENERATION_RATE; }

    public float getEnergyPercentage() {
        int max = getMaxEnergy();
        // Capacity 0 gives 0 instead of the Infinity or NaN of the float division; 25000 of 100000
        // gives 0.25.
        return max == 0 ? 0.0f : (float) getStoredEnergy() / max;
    }

    /**
     * Returns newStack, a copy taken before anything moves, or the empty stack when the
     * shift-click is refused.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) return newStack;

        class_1799 original = slot.method_7677();
        newStack = original.method_7972();

        if (index == 0) {
            // From machine slot 0 -> player inventory (slots 2-37)
            if (!this.method_7616(original, 2, 38, true)) return class_1799.field_8037;
        } else if (index == 1) {
            // The upgrade slot is not shift-clicked out
            return class_1799.field_8037;
        } else {
            // From player inventory -> machine
            if (original.method_7909() == ModItems.UPGRADE_PERFORMANCE || !this.method_7616(original, 0, 1, false)) {
                // Reached by every upgrade item, since the || skips method_7616 for them, and by
                // other items that did not fit in slot 0.
                class_1735 upgradeSlot = this.field_7761.get(1);
                if (original.method_7909() == ModItems.UPGRADE_PERFORMANCE) {
                    // An occupied upgrade slot refuses the move rather than topping it up.
                    if (upgradeSlot.method_7681()) return class_1799.field_8037;
                    class_1799 split = original.method_7972();
                    // At most 20 move: a stack of 64 puts 20 in slot 1 and leaves 44 behind.
                    split.method_7939(Math.min(split.method_7947(), 20));
                    upgradeSlot.method_53512(split);
                    original.method_7939(original.method_7947() - split.method_7947());
                } else {
                    return class_1799.field_8037;
                }
            }
        }

        // An emptied source slot gets the empty stack set on it; otherwise method_7668 is called
        // on it.
        if (original.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();

        return newStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The 0.5 offsets measure from the block's centre; on the client pos is the one read from
        // the buffer.
        return player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0;
    }

    /**
     * Player indices 9 to 35 (column + row * 9 + 9) become handler slots 2 to 28.
     */
    private void addPlayerInventory(class_1661 playerInventory) {
        for (int i = 0; i < 3; ++i)
            for (int column = 0; column < 9; ++column)
                this.method_7621(new class_1735(playerInventory, column + i * 9 + 9, 8 + column * 18, 92 + i * 18));
    }

    /**
     * Player indices 0 to 8 become handler slots 29 to 37 on the row at y 150.
     */
    private void addPlayerHotbar(class_1661 playerInventory) {
        for (int i = 0; i < 9; ++i)
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 150));
    }
}
