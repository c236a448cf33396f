// Stand-in for Minecraft 1.20.2's Block (class_2248): one default state and the name derived from its id.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public class_1792 method_8389() {
        for (class_1792 item : class_7923.field_41178) {
            if (item instanceof class_1747 blockItem && blockItem.getBlock() == this) {
                return item;
            }
        }
        return null;
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.getNamespace() + "." + id.getPath();
    }
}
