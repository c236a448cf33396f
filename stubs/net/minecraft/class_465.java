// Stand-in for Minecraft 1.20.2's HandledScreen (class_465): draws the background, a marker with the count of
// each slot's stack, then the foreground; shows the name of the stack under the mouse.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25270;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_25270 = field_2779 - 94;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    // The game draws the titles here; the host draws none of its own
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
        int x = (field_22789 - field_2792) / 2, y = (field_22790 - field_2779) / 2;
        for (class_1735 slot : field_2797.field_7761) {
            class_1799 stack = slot.method_7677();
            if (!stack.method_7960()) {
                int sx = x + slot.x, sy = y + slot.y;
                context.method_25294(sx + 2, sy + 2, sx + 14, sy + 14, 0xFF000000 | stack.method_7909().getTranslationKey().hashCode());
                context.method_51439(field_22793, class_2561.method_43470(String.valueOf(stack.method_7947())), sx + 7, sy + 8, 0xFFFFFF, true);
            }
        }
        method_2388(context, mouseX, mouseY);
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        int x = (field_22789 - field_2792) / 2, y = (field_22790 - field_2779) / 2;
        for (class_1735 slot : field_2797.field_7761) {
            int sx = x + slot.x, sy = y + slot.y;
            if (slot.method_7681() && mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) {
                context.method_51438(field_22793, class_2561.method_43471(slot.method_7677().method_7909().getTranslationKey()), mouseX, mouseY);
            }
        }
    }
}
