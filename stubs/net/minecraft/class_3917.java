// Stand-in for Minecraft 1.20.2's ScreenHandlerType (class_3917): the registered kind of a screen handler.
package net.minecraft;

public class class_3917<T extends class_1703> {
}
