// Stand-in for Fabric API's ContainerItemContext: where an item stands, so that its storage can change it.
package net.fabricmc.fabric.api.transfer.v1.context;

import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public interface ContainerItemContext {
    SingleSlotStorage<ItemVariant> getMainSlot();

    long insertOverflow(ItemVariant itemVariant, long maxAmount, TransactionContext transactionContext);

    List<SingleSlotStorage<ItemVariant>> getAdditionalSlots();

    default ItemVariant getItemVariant() {
        return getMainSlot().getResource();
    }

    // Takes items of the current variant out of the main slot and puts as many of the new variant in
    default long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction) {
        try (Transaction nested = transaction.openNested()) {
            long extracted = getMainSlot().extract(getItemVariant(), maxAmount, nested);
            if (extracted > 0 && getMainSlot().insert(newVariant, extracted, nested) == extracted) {
                nested.commit();
                return extracted;
            }
            return 0;
        }
    }
}
