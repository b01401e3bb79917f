package net.minecraft;

/** Stand-in for Minecraft's MinecraftClient: a 427x240 window, player "Player" at 0 64 0. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_437 field_1755;
    public final class_746 field_1724 = new class_746("Player");
    public final class_638 field_1687 = new class_638();
    public final class_327 field_1772 = new class_327();
    private final class_634 networkHandler = new class_634();

    private class_310() {
        field_1724.y = 64;
        field_1687.method_18456().add(field_1724);
    }

    public static class_310 method_1551() { return INSTANCE; }

    public class_634 method_1562() { return networkHandler; }

    /**
     * Unlike Minecraft, the old screen's removed() is not called.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_41843();
        }
    }
}
