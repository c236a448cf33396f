// Stand-in for Minecraft 1.20.2's BlockEntityUpdateS2CPacket (class_2622): a block entity's position, type and
// initial chunk data, as sent to the client.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> blockEntityType;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2591<?> blockEntityType, class_2487 nbt) {
        this.pos = pos;
        this.blockEntityType = blockEntityType;
        this.nbt = nbt;
    }

    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), blockEntity.method_16887());
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2591<?> getBlockEntityType() {
        return blockEntityType;
    }

    public class_2487 getNbt() {
        return nbt;
    }
}
