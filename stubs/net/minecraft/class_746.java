package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity: chat is printed. */
public class class_746 extends class_742 {
    public class_746(String name) { super(name); }

    public void method_7353(class_2561 message, boolean overlay) { System.out.println("[chat] " + message.getString()); }
}
