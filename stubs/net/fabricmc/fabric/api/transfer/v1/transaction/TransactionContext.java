// Stand-in for Fabric API's TransactionContext: an open transaction, how deep it is nested, and what it calls
// back when it closes.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    Transaction openNested();

    int nestingDepth();

    Transaction getOpenTransaction(int nestingDepth);

    void addCloseCallback(CloseCallback closeCallback);

    interface CloseCallback {
        void onClose(TransactionContext transaction, Result result);
    }

    enum Result {
        ABORTED,
        COMMITTED;

        public boolean wasAborted() {
            return this == ABORTED;
        }
    }
}
