// Stand-in for Minecraft 1.20.2's BlockHitResult (class_3965): the block a click hit.
package net.minecraft;

public class class_3965 {
    public final class_2338 pos;
    public final class_2350 side;

    public class_3965(class_2338 pos, class_2350 side) {
        this.pos = pos;
        this.side = side;
    }
}
