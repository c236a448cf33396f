/*
 * Lets energy lookups for items read and rewrite one entry of a block entity's stack list through
 * Fabric's ContainerItemContext. The main slot storage reads the list entry on every call. Its
 * insert and extract register a snapshot with the SnapshotParticipant before writing, so an
 * aborted transaction puts the earlier entry back. Each write also runs the onChange callback.
 * Nothing can spill past that slot: overflow insertion accepts nothing and no extra slots are
 * listed.
 */
package com.lanvelio.solarpanel.blockentity;

import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

/**
 * Helper class that provides a ContainerItemContext for a single inventory slot.
 * This allows the EnergyStorage.ITEM API to access items in our block entity inventory.
 */
public class InventorySlotContext implements ContainerItemContext {
    /**
     * The block entity's own list, not a copy; every read and write below goes through the entry
     * at slot, so changes show up in the block entity at once.
     */
    private final class_2371<class_1799> inventory;
    private final int slot;
    /**
     * Runs right after each insert or extract that moved something, inside the transaction rather
     * than on commit; the panels pass their own method_5431.
     */
    private final Runnable onChange;
    private final SingleSlotStorage<ItemVariant> mainSlot;
    private final SnapshotParticipant<class_1799> slotSnapshots;

    public InventorySlotContext(class_2371<class_1799> inventory, int slot, Runnable onChange) {
        this.inventory = inventory;
        this.slot = slot;
        this.onChange = onChange;
        // What the slot held before a transaction changed it, put back when that transaction is aborted
        this.slotSnapshots = new SnapshotParticipant<class_1799>() {
            @Override
            protected class_1799 createSnapshot() {
                // Called by updateSnapshots the first time a transaction touches the slot; the
                // saved value has to stay independent of the live stack, because extract shrinks
                // that stack in place.
                return inventory.get(slot).method_7972();
            }

            @Override
            protected void readSnapshot(class_1799 snapshot) {
                // On abort, the saved stack replaces whatever the slot holds now.
                inventory.set(slot, snapshot);
            }
        };
        this.mainSlot = new SingleSlotStorage<ItemVariant>() {
            @Override
            public ItemVariant getResource() {
                // Every getter reads the slot afresh, so each one reflects an insert or extract as
                // soon as it happens.
                return ItemVariant.of(inventory.get(slot));
            }

            @Override
            public long getAmount() {
                return inventory.get(slot).method_7947();
            }

            @Override
            public boolean isResourceBlank() {
                return inventory.get(slot).method_7960();
            }

            @Override
            public long getCapacity() {
                // Capacity follows the held stack's method_7914 value rather than a fixed slot
                // limit.
                return inventory.get(slot).method_7914();
            }

            @Override
            public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                if (resource.isBlank()) {
                    return 0;
                }

                class_1799 current = inventory.get(slot);
                // Accepts only into an empty slot or onto a stack of the same item; any other item
                // falls through to return 0.
                if (current.method_7960() || current.method_7909() == resource.getItem()) {
                    if (!current.method_7960() && !ItemVariant.of(current).equals(resource)) {
                        // Same item with different data: it does not stack with what the slot holds
                        return 0;
                    }
                    // Room is the item's method_7882 limit minus what the slot already holds: a
                    // limit of 64, with 60 held and maxAmount 10, gives 4. The min runs before the
                    // int cast, so a very large maxAmount is first cut down to that room.
                    int inserted = (int) Math.min(maxAmount, resource.getItem().method_7882() - current.method_7947());
                    if (inserted > 0) {
                        // The snapshot is taken before the slot is written so an abort restores
                        // the old entry; when nothing fits it is skipped and the transaction is
                        // left untouched.
                        slotSnapshots.updateSnapshots(transaction);
                        // Stores a new stack of the resource with the combined count instead of
                        // growing the old stack.
                        inventory.set(slot, resource.toStack(current.method_7947() + inserted));
                        onChange.run();
                    }
                    return inserted;
                }

                return 0;
            }

            @Override
            public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                class_1799 current = inventory.get(slot);
                // Only an exact variant match, data included, can be taken out.
                if (!current.method_7960() && ItemVariant.of(current).equals(resource)) {
                    // Example: with 5 held and maxAmount 8, 5 are extracted and the stack is left
                    // empty.
                    int extracted = (int) Math.min(maxAmount, current.method_7947());
                    if (extracted > 0) {
                        slotSnapshots.updateSnapshots(transaction);
                        // Shrinks the live stack in place, which is why the snapshot has to come
                        // first.
                        current.method_7934(extracted);
                        if (current.method_7960()) {
                            // An emptied stack is swapped for the field_8037 constant rather than
                            // left in the list.
                            inventory.set(slot, class_1799.field_8037);
                        }
                        onChange.run();
                    }
                    return extracted;
                }
                return 0;
            }

            @Override
            public boolean supportsInsertion() {
                return true;
            }

            @Override
            public boolean supportsExtraction() {
                return true;
            }
        };
    }

    @Override
    public SingleSlotStorage<ItemVariant> getMainSlot() {
        // Returns the one storage object built in the constructor on every call.
        return mainSlot;
    }

    @Override
    public long insertOverflow(ItemVariant itemVariant, long maxAmount, TransactionContext transactionContext) {
        // Returning 0 means no leftovers are placed anywhere beyond the main slot.
        return 0;
    }

    @Override
    public List<SingleSlotStorage<ItemVariant>> getAdditionalSlots() {
        // No other slots are exposed; List.of() gives an immutable empty list.
        return List.of();
    }
}
