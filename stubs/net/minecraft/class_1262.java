// Stand-in for Minecraft 1.20.2's Inventories (class_1262): writes and reads an inventory's stacks to and from NBT.
package net.minecraft;

import java.util.List;

public class class_1262 {
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks) {
        class_2499 items = new class_2499();
        for (int slot = 0; slot < stacks.size(); slot++) {
            class_1799 stack = stacks.get(slot);
            if (!stack.method_7960()) {
                class_2487 entry = stack.writeNbt(new class_2487());
                // Slot is stored as an int here. Minecraft stores it as a byte and reads it back
                // masked to 0 through 255.
                entry.putInt("Slot", slot);
                items.add(entry);
            }
        }
        nbt.method_10566("Items", items);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks) {
        for (class_2520 element : nbt.getList("Items")) {
            class_2487 entry = (class_2487) element;
            int slot = entry.getInt("Slot");
            if (slot >= 0 && slot < stacks.size()) {
                stacks.set(slot, class_1799.fromNbt(entry));
            }
        }
    }

    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        if (slot < 0 || slot >= stacks.size() || stacks.get(slot).method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        return stacks.get(slot).method_7971(amount);
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        if (slot < 0 || slot >= stacks.size()) {
            return class_1799.field_8037;
        }
        return stacks.set(slot, class_1799.field_8037);
    }
}
