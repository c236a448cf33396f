// Stand-in for Fabric API's Transaction: opened, committed or aborted, closed; openNested() opens one inside it.
// It changes no storage itself: a storage that takes part registers a close callback, and the callbacks learn,
// last registered first, whether the transaction was committed or aborted.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public interface Transaction extends AutoCloseable, TransactionContext {
    static Transaction openOuter() {
        return open(null);
    }

    private static Transaction open(Transaction outer) {
        return new Transaction() {
            private final List<CloseCallback> callbacks = new ArrayList<>();
            private boolean open = true;

            @Override
            public Transaction openNested() {
                return open(this);
            }

            @Override
            public int nestingDepth() {
                return outer == null ? 0 : outer.nestingDepth() + 1;
            }

            @Override
            public Transaction getOpenTransaction(int nestingDepth) {
                return nestingDepth == nestingDepth() ? this : outer.getOpenTransaction(nestingDepth);
            }

            @Override
            public void addCloseCallback(CloseCallback closeCallback) {
                callbacks.add(closeCallback);
            }

            @Override
            public void commit() {
                end(Result.COMMITTED);
            }

            @Override
            public void abort() {
                end(Result.ABORTED);
            }

            @Override
            public void close() {
                if (open) {
                    abort();
                }
            }

            // Ending an already ended transaction reruns the callbacks here, whereas Fabric API
            // throws.
            private void end(Result result) {
                open = false;
                for (int i = callbacks.size() - 1; i >= 0; i--) {
                    callbacks.get(i).onClose(this, result);
                }
            }
        };
    }

    void commit();

    void abort();

    @Override
    void close();
}
