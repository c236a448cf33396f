// Stand-in for Fabric API's ItemApiLookup: one lookup per identifier, a provider per item.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public interface ItemApiLookup<A, C> {
    @SuppressWarnings("unchecked")
    static <A, C> ItemApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        // The api and context classes are ignored here. Fabric API rejects a second request for an
        // identifier with different classes, whereas this stub returns the existing lookup.
        return (ItemApiLookup<A, C>) Lookups.BY_ID.computeIfAbsent(id, key -> new ItemApiLookup<A, C>() {
            private final Map<class_1792, ItemApiProvider<A, C>> providers = new HashMap<>();

            @Override
            public A find(class_1799 stack, C context) {
                ItemApiProvider<A, C> provider = stack.method_7960() ? null : providers.get(stack.method_7909());
                return provider == null ? null : provider.find(stack, context);
            }

            @Override
            public void registerForItems(ItemApiProvider<A, C> provider, class_1935... items) {
                for (class_1935 item : items) {
                    providers.put(item.method_8389(), provider);
                }
            }
        });
    }

    @Nullable
    A find(class_1799 stack, C context);

    void registerForItems(ItemApiProvider<A, C> provider, class_1935... items);

    @FunctionalInterface
    interface ItemApiProvider<A, C> {
        @Nullable
        A find(class_1799 stack, C context);
    }

    final class Lookups {
        private static final Map<class_2960, ItemApiLookup<?, ?>> BY_ID = new HashMap<>();

        private Lookups() {
        }
    }
}
