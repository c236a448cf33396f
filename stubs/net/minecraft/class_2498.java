// Stand-in for Minecraft 1.20.2's BlockSoundGroup (class_2498): a named group, no sound is played.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11533 = new class_2498("metal");

    public final String name;

    public class_2498(String name) {
        this.name = name;
    }
}
