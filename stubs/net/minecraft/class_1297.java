// Stand-in for Minecraft 1.20.2's Entity (class_1297): only a position.
package net.minecraft;

public abstract class class_1297 {
    private double x, y, z;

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
