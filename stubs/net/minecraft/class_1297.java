package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for Minecraft's Entity: a named player with an offline-mode uuid. */
public class class_1297 {
    public final String name;
    public double x, y, z;

    public class_1297(String name) { this.name = name; }

    /**
     * Made from the name on each call; real entities store their uuid.
     */
    public UUID method_5667() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public void method_5783(class_3414 sound, float volume, float pitch) { System.out.println("[sound] " + sound.id()); }
}
