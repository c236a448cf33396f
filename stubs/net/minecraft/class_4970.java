// Stand-in for Minecraft 1.20.2's AbstractBlock (class_4970) and its Settings (class_2251).
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public static class class_2251 {
        public float hardness;
        public boolean toolRequired;
        public class_2498 soundGroup;
        public ToIntFunction<class_2680> luminance = state -> 0;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /**
         * Stores the value only as hardness in this stub, while Minecraft's strength(float) sets
         * blast resistance to the same value as well.
         */
        public class_2251 method_9632(float strength) {
            this.hardness = strength;
            return this;
        }

        public class_2251 method_29292() {
            this.toolRequired = true;
            return this;
        }

        public class_2251 method_9626(class_2498 soundGroup) {
            this.soundGroup = soundGroup;
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }
    }
}
