// Stand-in for Fabric API's Transaction: opened, committed or aborted, closed. Nothing is rolled back here:
// the storages change at once.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface Transaction extends AutoCloseable, TransactionContext {
    static Transaction openOuter() {
        return new Transaction() {
            private boolean open = true;

            @Override
            public Transaction openNested() {
                return openOuter();
            }

            @Override
            public void commit() {
                open = false;
            }

            @Override
            public void abort() {
                open = false;
            }

            @Override
            public void close() {
                if (open) {
                    abort();
                }
            }
        };
    }

    void commit();

    void abort();

    @Override
    void close();
}
