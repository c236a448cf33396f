// Stand-in for Minecraft 1.20.2's Registry (class_2378): entries by Identifier, in order of registration.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    void add(class_2960 id, T entry);

    @Nullable
    class_2960 method_10221(T entry);

    @Nullable
    T method_10223(class_2960 id);

    static <T> class_2378<T> create() {
        Map<class_2960, T> entries = new LinkedHashMap<>();
        return new class_2378<T>() {
            @Override
            public void add(class_2960 id, T entry) {
                // A repeated id silently replaces the entry here; Minecraft rejects adding a
                // duplicate key.
                entries.put(id, entry);
            }

            @Override
            public class_2960 method_10221(T entry) {
                for (Map.Entry<class_2960, T> e : entries.entrySet()) {
                    if (e.getValue() == entry) {
                        return e.getKey();
                    }
                }
                return null;
            }

            @Override
            public T method_10223(class_2960 id) {
                // An unknown id gives null here, even where Minecraft's defaulted block and item
                // registries give their default entry.
                return entries.get(id);
            }

            @Override
            public java.util.Iterator<T> iterator() {
                return entries.values().iterator();
            }
        };
    }
}
