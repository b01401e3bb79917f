package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Text and MutableText: plain text, translated (LANG) when made. */
public class class_2561 {
    public static final Map<String, String> LANG = new HashMap<>();
    private String text;

    private class_2561(String text) { this.text = text; }

    public static class_2561 method_43470(String literal) { return new class_2561(literal); }

    public static class_2561 method_43471(String key) { return method_43469(key); }

    public static class_2561 method_43469(String key, Object... args) { return method_43470(String.format(LANG.getOrDefault(key, key), args)); }

    public String getString() { return text; }

    @Override
    public String toString() { return text; }

    public class_2561 method_27661() { return method_43470(text); }

    /**
     * Ignores the formatting; Minecraft applies it to the style.
     */
    public class_2561 method_27692(class_124 formatting) { return this; }

    public class_2561 method_10852(class_2561 sibling) {
        text += sibling;
        return this;
    }
}
