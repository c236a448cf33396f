// Stand-in for Fabric API's ItemVariant: an item with optional data, blank for the empty stack.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2487;

import org.jetbrains.annotations.Nullable;

public interface ItemVariant {
    static ItemVariant of(class_1799 stack) {
        return of(stack.method_7960() ? null : stack.method_7909(), stack.method_7969());
    }

    static ItemVariant of(@Nullable class_1935 item, @Nullable class_2487 nbt) {
        return new ItemVariantImpl(item == null ? null : item.method_8389(), nbt == null ? null : nbt.copy());
    }

    boolean isBlank();

    class_1792 getItem();

    @Nullable
    class_2487 getNbt();

    class_1799 toStack(int count);
}
