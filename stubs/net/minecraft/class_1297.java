// Stand-in for Minecraft 1.20.2's Entity (class_1297): only a position in a world.
package net.minecraft;

public abstract class class_1297 {
    private final class_1937 world;
    private double x, y, z;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 getWorld() {
        return world;
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
