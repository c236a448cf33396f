package com.lanvelio.solarpanel.screen;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

/**
 * Fixed-length list of class_1799 entries exposed through the class_1263 interface, with bounds
 * checks on direct reads and writes.
 */
class SimpleInventory implements class_1263 {
    private final class_2371<class_1799> stacks;

    SimpleInventory(int size) {
        // The list gets size entries, with class_1799.field_8037 as its default value.
        this.stacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public boolean method_5442() {
        // Returns false at the first slot whose method_7960 is false; a size of zero gives true.
        for (class_1799 s : stacks) if (!s.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        // A negative slot or one at or past size yields field_8037 instead of throwing.
        return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return class_1262.method_5430(stacks, slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(stacks, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Writes outside the range are dropped, so the length stays as built.
        if (slot >= 0 && slot < stacks.size()) stacks.set(slot, stack);
    }

    @Override
    public void method_5431() {}

    @Override
    public boolean method_5443(class_1657 player) {
        // Every player passes this check.
        return true;
    }

    @Override
    public void method_5448() {
        stacks.clear();
    }
}
