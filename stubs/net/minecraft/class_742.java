package net.minecraft;

/** Stand-in for Minecraft's AbstractClientPlayerEntity. */
public class class_742 extends class_1297 {
    public class_742(String name) { super(name); }
}
