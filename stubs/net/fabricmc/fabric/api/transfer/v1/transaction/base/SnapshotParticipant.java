// Stand-in for Fabric API's SnapshotParticipant: what a storage held before a transaction first changed it, read
// back when that transaction is aborted, or handed to the outer transaction when a nested one commits.
package net.fabricmc.fabric.api.transfer.v1.transaction.base;

import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public abstract class SnapshotParticipant<T> {
    private final Map<TransactionContext, T> snapshots = new IdentityHashMap<>();

    protected abstract T createSnapshot();

    protected abstract void readSnapshot(T snapshot);

    public void updateSnapshots(TransactionContext transaction) {
        if (!snapshots.containsKey(transaction)) {
            keep(transaction, createSnapshot());
        }
    }

    private void keep(TransactionContext transaction, T snapshot) {
        snapshots.put(transaction, snapshot);
        transaction.addCloseCallback((closed, result) -> {
            T kept = snapshots.remove(closed);
            if (result.wasAborted()) {
                readSnapshot(kept);
            } else if (closed.nestingDepth() > 0) {
                TransactionContext outer = closed.getOpenTransaction(closed.nestingDepth() - 1);
                if (!snapshots.containsKey(outer)) {
                    keep(outer, kept);
                }
            }
        });
    }
}
