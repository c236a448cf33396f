// Stand-in for Minecraft 1.20.2's Direction (class_2350): the six sides, in the game's order, with their offsets.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11039(-1, 0, 0),
    field_11034(1, 0, 0);

    public final int offsetX, offsetY, offsetZ;

    class_2350(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public class_2350 method_10153() {
        for (class_2350 direction : values()) {
            if (direction.offsetX == -offsetX && direction.offsetY == -offsetY && direction.offsetZ == -offsetZ) {
                return direction;
            }
        }
        throw new IllegalStateException();
    }
}
