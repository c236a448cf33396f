// Stand-in for Minecraft 1.20.2's Slot (class_1735): one index of an inventory, placed at x, y on the screen.
package net.minecraft;

public class class_1735 {
    public final class_1263 inventory;
    private final int index;
    public final int x;
    public final int y;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public int method_7676(class_1799 stack) {
        return Math.min(method_7675(), stack.method_7914());
    }

    public int method_7675() {
        return inventory.method_5444();
    }

    public class_1799 method_7677() {
        return inventory.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_7668() {
        inventory.method_5431();
    }

    public void method_53512(class_1799 stack) {
        inventory.method_5447(index, stack);
        method_7668();
    }
}
