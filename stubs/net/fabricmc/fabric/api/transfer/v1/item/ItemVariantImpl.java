// Stand-in for Fabric API's ItemVariant implementation: equal by item and data.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

record ItemVariantImpl(class_1792 item, class_2487 nbt) implements ItemVariant {
    @Override
    public boolean isBlank() {
        return item == null;
    }

    @Override
    public class_1792 getItem() {
        // Null for a blank variant, where Fabric's variant gives the air item.
        return item;
    }

    @Override
    public class_2487 getNbt() {
        return nbt;
    }

    @Override
    public class_1799 toStack(int count) {
        if (isBlank()) {
            return class_1799.field_8037;
        }
        class_1799 stack = new class_1799(item, count);
        stack.method_7980(nbt == null ? null : nbt.copy());
        return stack;
    }
}
