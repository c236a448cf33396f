// Stand-in for Minecraft 1.20.2's Item (class_1792): max count, rarity and the name derived from its id.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;
    public final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.rarity = settings.rarity;
    }

    public int method_7882() {
        return maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        // The path is used as is, while the game turns each slash in it into a dot.
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public static class class_1793 {
        private int maxCount = 64;
        private class_1814 rarity = class_1814.field_8906;

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
