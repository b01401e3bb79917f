package net.minecraft;

/** Stand-in for Minecraft's PlayerListEntry. */
public class class_640 {
}
