package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ClientWorld. */
public class class_638 {
    private final List<class_742> players = new ArrayList<>();

    public List<class_742> method_18456() { return players; }

    /**
     * Always the overworld in this stub, unlike Minecraft, which gives the loaded world's own
     * dimension.
     */
    public class_5321 method_27983() { return new class_5321(new class_2960("minecraft:overworld")); }
}
