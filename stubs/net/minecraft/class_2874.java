// Stand-in for Minecraft 1.20.2's DimensionType (class_2874): only whether it has sky light.
package net.minecraft;

public record class_2874(boolean comp_642) {
}
