package net.minecraft;

/** Stand-in for Minecraft's DrawContext: prints each text where drawn. */
public class class_332 {
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_51439(renderer, text, centerX - renderer.method_27525(text) / 2, y, color, true);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    /**
     * Prints instead of drawing; color and shadow are ignored.
     */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        System.out.println("  text " + x + "," + y + " " + text);
        return x + text.length() * 6;
    }
}
