package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's TextFieldWidget. */
public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder = message;
    private Consumer<String> listener = text -> { };

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    /** Length is not limited here. */
    public void method_1880(int maxLength) { }

    public void method_1852(String text) {
        this.text = text;
        listener.accept(text);
    }

    public void method_1863(Consumer<String> listener) { this.listener = listener; }

    public String method_1882() { return text; }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        method_1852(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only backspace is handled; Minecraft's field also takes delete, arrows, selection and
        // clipboard keys.
        boolean backspace = keyCode == 259 && !text.isEmpty();
        if (backspace) {
            method_1852(text.substring(0, text.length() - 1));
        }
        return backspace;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        message = class_2561.method_43470(text.isEmpty() ? "[" + placeholder.getString() + "]" : text);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
