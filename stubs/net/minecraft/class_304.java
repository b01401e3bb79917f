package net.minecraft;

/** Stand-in for Minecraft's KeyBinding. */
public class class_304 {
    public final int code;
    public int timesPressed;

    /**
     * The translation key and category are ignored.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) { this.code = code; }

    public boolean method_1417(int keyCode, int scanCode) { return keyCode == code; }

    public class_2561 method_16007() { return class_2561.method_43470(String.valueOf((char) code)); }

    public boolean method_1436() { return timesPressed > 0 && timesPressed-- > 0; }
}
