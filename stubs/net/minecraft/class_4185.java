package net.minecraft;

/** Stand-in for Minecraft's ButtonWidget and its PressAction and Builder. */
public class class_4185 extends class_339 {
    private final class_4241 action;

    class_4185(class_7840 b) {
        super(b.x, b.y, b.width, b.height, b.message);
        action = b.action;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) { return new class_7840(message, action, 0, 0, 150, 20); }

    @Override
    public void method_25348(double mouseX, double mouseY) { action.onPress(this); }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public record class_7840(class_2561 message, class_4241 action, int x, int y, int width, int height) {
        /**
         * Returns a new builder, whereas Minecraft's Builder changes itself and returns itself.
         */
        public class_7840 method_46434(int x, int y, int width, int height) {
            return new class_7840(message, action, x, y, width, height);
        }

        public class_4185 method_46431() { return new class_4185(this); }
    }
}
