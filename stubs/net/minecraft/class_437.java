// Stand-in for Minecraft 1.20.2's Screen (class_437): a title, a size set by the host and a text renderer.
package net.minecraft;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793 = new class_327();
    protected final class_2561 field_22785;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 getTitle() {
        return field_22785;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    // Dims the whole screen behind the window
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }
}
