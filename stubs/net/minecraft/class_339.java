package net.minecraft;

/** Stand-in for Minecraft's ClickableWidget. */
public abstract class class_339 implements class_364 {
    public boolean field_22763 = true;
    protected final int x, y, width, height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46427() { return y; }

    protected boolean isOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Unlike Minecraft's widget, this stub ignores the button and visibility and plays no click
     * sound.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (field_22763 && isOver(mouseX, mouseY)) {
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public void method_25348(double mouseX, double mouseY) { }

    /**
     * Prints one text line instead of drawing the widget.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        System.out.println("  widget " + x + "," + y + " " + width + "x" + height + " " + message.getString()
                + (field_22763 ? "" : " (inactive)"));
    }
}
