// Stand-in for Minecraft 1.20.2's NbtCompound (class_2487): typed values by key, equal by content.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    // Values are Long, Integer, String or NbtElement
    private final Map<String, Object> values = new HashMap<>();

    public void method_10544(String key, long value) {
        values.put(key, value);
    }

    public long method_10537(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public void method_10566(String key, class_2520 element) {
        values.put(key, element);
    }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /**
     * No element type is checked here. Minecraft's getList takes a type and gives an empty list
     * when the stored list holds elements of another type.
     */
    public class_2499 getList(String key) {
        return values.get(key) instanceof class_2499 l ? l : new class_2499();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof class_2520 e ? e.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && other.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
