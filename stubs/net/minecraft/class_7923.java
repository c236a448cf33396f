// Stand-in for Minecraft 1.20.2's Registries (class_7923): one registry per kind the mod registers.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = class_2378.create();
    public static final class_2378<class_1792> field_41178 = class_2378.create();
    public static final class_2378<class_2591<?>> field_41181 = class_2378.create();
    public static final class_2378<class_3917<?>> field_41187 = class_2378.create();
    public static final class_2378<class_1761> field_44687 = class_2378.create();
}
