// Stand-in for Minecraft 1.20.2's World (class_1937): block states, block entities and their tickers by
// position, a dimension and a time of day. Sky light is 15 wherever nothing stands above in the column.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 {
    public final boolean field_9236;
    private final class_2874 dimension;
    protected long timeOfDay;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    protected final Map<class_2338, Runnable> tickers = new LinkedHashMap<>();

    protected class_1937(class_2874 dimension, boolean isClient) {
        this.dimension = dimension;
        this.field_9236 = isClient;
    }

    public class_2874 method_8597() {
        return dimension;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public boolean method_8530() {
        // Day is only the first 12000 ticks of each 24000, with no weather. Minecraft goes by sky
        // darkness, which rain and thunder raise.
        return dimension.comp_642() && timeOfDay % 24000 < 12000;
    }

    public boolean method_8311(class_2338 pos) {
        if (!dimension.comp_642()) {
            return false;
        }
        for (class_2338 other : states.keySet()) {
            if (other.method_10263() == pos.method_10263() && other.method_10260() == pos.method_10260()
                    && other.method_10264() >= pos.method_10264()) {
                return false;
            }
        }
        return true;
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9284 && method_8311(pos) ? 15 : 0;
    }

    @Nullable
    public class_2680 method_8320(class_2338 pos) {
        // An empty position gives null here, where Minecraft gives the air state.
        return states.get(pos);
    }

    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    @SuppressWarnings("unchecked")
    public boolean method_8501(class_2338 pos, class_2680 state) {
        states.put(pos, state);
        blockEntities.remove(pos);
        tickers.remove(pos);
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            if (blockEntity != null) {
                blockEntity.method_31662(this);
                blockEntities.put(pos, blockEntity);
                class_5558<class_2586> ticker = provider.method_31645(this, state, (class_2591<class_2586>) blockEntity.method_11017());
                if (ticker != null) {
                    tickers.put(pos, () -> ticker.method_31703(this, pos, state, blockEntity));
                }
            }
        }
        return true;
    }
}
