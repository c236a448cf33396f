// Stand-in for Minecraft 1.20.2's ItemStack (class_1799): an item, a count and optional NBT data.
package net.minecraft;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    @Nullable
    private final class_1792 item;
    private int count;
    @Nullable
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /**
     * An empty stack gives null here; Minecraft gives the air item instead.
     */
    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.copy();
        return copy;
    }

    public int method_7914() {
        return item == null ? 64 : item.method_7882();
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = method_7972();
        split.method_7939(taken);
        method_7934(taken);
        return split;
    }

    @Nullable
    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }

    public void method_7980(@Nullable class_2487 nbt) {
        this.nbt = nbt;
    }

    // Same item and same data
    public static boolean canCombine(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && Objects.equals(a.nbt, b.nbt);
    }

    public class_2487 writeNbt(class_2487 out) {
        out.putString("id", class_7923.field_41178.method_10221(item).toString());
        // Count is written as an int here, whereas Minecraft 1.20.2 writes it as a byte.
        out.putInt("Count", count);
        if (nbt != null) {
            out.method_10566("tag", nbt.copy());
        }
        return out;
    }

    public static class_1799 fromNbt(class_2487 in) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(in.getString("id"))), in.getInt("Count"));
        if (in.method_10545("tag")) {
            stack.nbt = in.method_10562("tag").copy();
        }
        return stack;
    }
}
