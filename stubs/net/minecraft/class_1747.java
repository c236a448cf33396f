// Stand-in for Minecraft 1.20.2's BlockItem (class_1747): the item that stands for a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 getBlock() {
        return block;
    }

    @Override
    public String getTranslationKey() {
        return block.getTranslationKey();
    }
}
