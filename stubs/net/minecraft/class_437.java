package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Screen. */
public abstract class class_437 implements class_364 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793 = new class_327();
    /**
     * Fixed size; Minecraft sets it from the window on each init.
     */
    public int field_22789 = 427, field_22790 = 240;
    private final List<class_339> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) { field_22785 = title; }

    protected void method_25426() { }

    public void method_41843() {
        field_22787 = class_310.method_1551();
        children.clear();
        focused = null;
        method_25426();
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add((class_339) child);
        return child;
    }

    public class_364 method_25399() { return focused; }

    public void method_25393() { }

    public void method_25419() { field_22787.method_1507(null); }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        children.forEach(child -> child.method_25394(context, mouseX, mouseY, delta));
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Always closes; Minecraft checks shouldCloseOnEsc() first and also moves focus on Tab.
        if (keyCode == 256) { // Escape
            method_25419();
        }
        return keyCode == 256 || focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) { return focused != null && focused.method_25400(chr, modifiers); }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        focused = List.copyOf(children).stream().filter(child -> child.method_25402(mouseX, mouseY, button)).findFirst().orElse(null);
        return focused != null;
    }
}
