// Stand-in for Minecraft 1.20.2's PlayerEntity (class_1657): an inventory and the screen handler it has open.
package net.minecraft;

import java.util.OptionalInt;

import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661(this);
    public class_1703 field_7512;

    public class_1661 method_31548() {
        return inventory;
    }

    public OptionalInt method_17355(@Nullable class_3908 factory) {
        return OptionalInt.empty();
    }
}
