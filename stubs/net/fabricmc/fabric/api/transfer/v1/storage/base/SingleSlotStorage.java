// Stand-in for Fabric API's SingleSlotStorage: one slot of some resource.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public interface SingleSlotStorage<T> {
    T getResource();

    long getAmount();

    boolean isResourceBlank();

    long getCapacity();

    long insert(T resource, long maxAmount, TransactionContext transaction);

    long extract(T resource, long maxAmount, TransactionContext transaction);

    default boolean supportsInsertion() {
        return true;
    }

    default boolean supportsExtraction() {
        return true;
    }
}
