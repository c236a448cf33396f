// Stand-in for Fabric API's BlockApiLookup: one lookup per identifier, a provider per block entity type.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public interface BlockApiLookup<A, C> {
    @SuppressWarnings("unchecked")
    static <A, C> BlockApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        // The api and context classes are ignored here. Fabric API throws when an identifier is
        // requested again with different classes, whereas this stub returns the first lookup.
        return (BlockApiLookup<A, C>) Lookups.BY_ID.computeIfAbsent(id, key -> new BlockApiLookup<A, C>() {
            private final Map<class_2591<?>, BiFunction<class_2586, C, A>> providers = new HashMap<>();

            @Override
            public A find(class_1937 world, class_2338 pos, C context) {
                class_2586 blockEntity = world.method_8321(pos);
                BiFunction<class_2586, C, A> provider = blockEntity == null ? null : providers.get(blockEntity.method_11017());
                return provider == null ? null : provider.apply(blockEntity, context);
            }

            @Override
            public <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, @Nullable A> provider, class_2591<T> type) {
                providers.put(type, (blockEntity, context) -> provider.apply((T) blockEntity, context));
            }
        });
    }

    @Nullable
    A find(class_1937 world, class_2338 pos, C context);

    <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, @Nullable A> provider, class_2591<T> type);

    final class Lookups {
        private static final Map<class_2960, BlockApiLookup<?, ?>> BY_ID = new HashMap<>();

        private Lookups() {
        }
    }
}
