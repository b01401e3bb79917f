/*
 * Imitates an ON/OFF cycling button where each click flips the value and calls the callback; the
 * label is rebuilt only when drawn, unlike Minecraft, which relabels on each value change.
 */
package net.minecraft;

/** Stand-in for Minecraft's CyclingButtonWidget (ON/OFF) and its Builder and UpdateCallback. */
public class class_5676 extends class_339 {
    private final class_2561 option;
    private final class_5678 callback;
    private boolean value;

    class_5676(int x, int y, int width, int height, class_2561 option, boolean value, class_5678 callback) {
        super(x, y, width, height, option);
        this.option = option;
        this.callback = callback;
        this.value = value;
    }

    public static class_5677 method_32613(boolean initial) { return new class_5677(initial); }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        value = !value;
        callback.onValueChange(this, value);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        message = class_2561.method_43470(option.getString() + ": " + (value ? "ON" : "OFF"));
        super.method_25394(context, mouseX, mouseY, delta);
    }

    public record class_5677(boolean initial) {
        public class_5676 method_32617(int x, int y, int width, int height, class_2561 option, class_5678 callback) {
            return new class_5676(x, y, width, height, option, initial, callback);
        }
    }

    public interface class_5678 {
        void onValueChange(class_5676 button, Boolean value);
    }
}
