/*
 * Holds a panel's energy as one long that outside code can only take from: insert returns 0, and
 * extract removes at most the stored amount, the request, and the supplier's per-call limit.
 * Extraction joins the Fabric transaction through snapshots, so an aborted transaction restores
 * the amount.
 */
package com.lanvelio.solarpanel.blockentity;

import java.util.function.IntSupplier;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;

import team.reborn.energy.api.EnergyStorage;

/**
 * Simple energy storage for solar panels.
 * Only allows extraction (output), not insertion from external sources.
 * An extraction is undone when its transaction is aborted.
 */
public class SolarPanelEnergyStorage extends SnapshotParticipant<Long> implements EnergyStorage {
    private long amount = 0;
    private final long capacity;
    private final IntSupplier maxExtractSupplier;
    private final Runnable onChange;

    public SolarPanelEnergyStorage(long capacity, IntSupplier maxExtractSupplier, Runnable onChange) {
        this.capacity = capacity;
        this.maxExtractSupplier = maxExtractSupplier;
        this.onChange = onChange;
    }

    @Override
    public boolean supportsInsertion() {
        return false; // Solar panel generates, doesn't accept input
    }

    @Override
    public long insert(long maxAmount, TransactionContext transaction) {
        return 0; // Cannot insert
    }

    @Override
    public boolean supportsExtraction() {
        return true;
    }

    @Override
    public long extract(long maxAmount, TransactionContext transaction) {
        int maxExtract = maxExtractSupplier.getAsInt();
        // Example: 500 stored, a request of 1,000 and a limit of 262,144 give 500; a zero result
        // skips the snapshot and the callback.
        long extracted = Math.min(Math.min(amount, maxAmount), maxExtract);
        if (extracted > 0) {
            // Runs before the subtraction, so the snapshot records the amount as it was before
            // this extraction.
            updateSnapshots(transaction);
            amount -= extracted;
            onChange.run();
        }
        return extracted;
    }

    @Override
    protected Long createSnapshot() {
        return amount;
    }

    @Override
    protected void readSnapshot(Long snapshot) {
        amount = snapshot;
    }

    @Override
    public long getAmount() {
        return amount;
    }

    @Override
    public long getCapacity() {
        return capacity;
    }

    public void setStored(long amount) {
        // Bypasses transactions and clamps into 0..capacity, so addStored past capacity drops the
        // excess: 32,767 of 32,768 plus 2 leaves 32,768.
        this.amount = Math.min(Math.max(amount, 0), capacity);
        onChange.run();
    }

    public void addStored(long amount) {
        setStored(this.amount + amount);
    }
}
