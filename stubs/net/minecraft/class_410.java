package net.minecraft;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

/** Stand-in for Minecraft's ConfirmScreen. */
public class class_410 extends class_437 {
    private final BooleanConsumer callback;

    /**
     * The message is dropped; Minecraft's confirm screen shows it under the title.
     */
    public class_410(BooleanConsumer callback, class_2561 title, class_2561 message) {
        super(title);
        this.callback = callback;
    }

    @Override
    protected void method_25426() {
        for (boolean yes : new boolean[] {true, false}) {
            method_37063(class_4185.method_46430(class_2561.method_43470(yes ? "Yes" : "No"), b -> callback.accept(yes))
                    .method_46434(field_22789 / 2 + (yes ? -155 : 5), field_22790 / 6 + 96, 150, 20).method_46431());
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(field_22793, field_22785, field_22789 / 2, 70, -1);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
