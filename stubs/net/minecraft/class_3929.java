// Stand-in for Minecraft 1.20.2's HandledScreens (class_3929): the screen provider registered per screen handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    // Makes the screen registered for the handler's type, as the client does when a screen opens
    @Nullable
    @SuppressWarnings("unchecked")
    public static class_437 createScreen(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
        class_3930<class_1703, ?> provider = (class_3930<class_1703, ?>) PROVIDERS.get(type);
        return provider == null ? null : provider.create(handler, inventory, title);
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
