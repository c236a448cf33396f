// Stand-in for Minecraft 1.20.2's NbtList (class_2499): a list of NBT elements, equal by content.
package net.minecraft;

import java.util.ArrayList;

/**
 * Mixed element types are accepted; the game's list throws on them.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override
    public class_2499 copy() {
        class_2499 copy = new class_2499();
        for (class_2520 element : this) {
            copy.add(element.copy());
        }
        return copy;
    }
}
