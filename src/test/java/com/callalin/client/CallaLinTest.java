/*
 * Runs the client end to end: play starts net.minecraft.client.main.Main in a child JVM on this
 * JVM's class path with the temp folder as game dir, writes the command script to its stdin and
 * splits the printed output at each frame marker. Files seeded under config/callalin are read by
 * the client as its saved state, and plays within one test share the folder. historyFormatRules
 * alone calls HistoryFormat directly.
 */
package com.callalin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs, played in the stand-in game (clicks where frames print widgets). Ghost: malformed uuid; Al: left open. */
class CallaLinTest {

    @TempDir
    Path dir;

    /** Types the lines (; ends one) in a new game; returns the output cut at each frame. */
    private String[] play(String lines) throws Exception {
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", dir + "").start();
        game.getOutputStream().write(lines.replace(";", "\n").getBytes());
        game.getOutputStream().close();
        // Element 0 holds what was printed before the first frame marker, such as chat and sound
        // lines.
        return new String(game.getInputStream().readAllBytes()).split("frame\n");
    }

    private Path file(String name) throws Exception {
        return Files.createDirectories(dir.resolve("config/callalin")).resolve(name);
    }

    @Test
    void openKeyAndSettings() throws Exception {
        String[] f = play("key 73;tick;render;key 73;render;key 73;tick;click 99 60;key 73;type i;render;click 263 34;"
                + "click 200 108;key 256;render;key 73;tick;render");
        assertTrue(f[1].contains("Intruders") && !f[2].contains("Intruders") && f[3].contains("400x20 i\n") && !f[4].contains("Intruders"));
        assertTrue(f[5].contains("Settings (inactive)") && f[5].contains("Press I to open."));
        f = play("player Bob 1 2 3;tick;key 73;tick;click 263 34;render");
        // HUD: OFF must come from settings.json left by the first play, since the HUD switch
        // starts on and this script clicks only at 263,34.
        assertTrue(f[1].matches("(?s)  player Player\n  player Bob\n  widget.*Alerts: ON.*Sound: ON.*HUD: OFF.*Telemetry: OFF.*"));
    }

    @Test
    void detectionAndHistory() throws Exception {
        String[] f = play("player Bob 10 64 -5;tick;far Bob;tick;player Bob 1 2 3;tick;quit Bob;tick;key 73;tick;click 263 34;"
                + "click 200 84;player Cy 0 0 0;tick;click 200 60;player Di 0 0 0;tick;click 163 34;render;click 99 60;type bO;"
                + "render;key 259;type z;render");
        // Bob is alerted at 10,64,-5, leaves with far and is alerted again on return; Cy's chat
        // line has no sound after the click at 200,84, and Di gets neither after 200,60, so those
        // clicks turned sound and then alerts off.
        assertEquals("""
                [chat] Bob came near at 10, 64, -5 (minecraft:overworld)
                [sound] entity.experience_orb.pickup
                [chat] Bob came near at 1, 2, 3 (minecraft:overworld)
                [sound] entity.experience_orb.pickup
                [chat] Cy came near at 0, 0, 0 (minecraft:overworld)
                """, f[0]);
        assertTrue(f[1].matches("(?s).* Di\n.* near .* Cy\n.* near .* Bob\n.* logged out .* Bob\n.* left range .*"));
        // The filter bO lower-cases to bo and finds Bob's two rows at y 80 and 106, none at 132;
        // key 259 removes the O and z makes bz, which matches nothing.
        assertTrue(f[2].matches("(?s).*80 Bob.*106 Bob.*") && !f[2].contains(",132 ") && f[3].contains("No player matches bz."));
    }

    @Test
    void trustAndHud() throws Exception {
        Files.writeString(file("history.json"), "{'entries':[{'uuid':'x','name':'Ghost','exitedAt':1},{'uuid':'"
                + new net.minecraft.class_742("Al").method_5667() + "'}]}");
        String[] f = play("player Al 1 2 3;tick;player Bob 1 2 3;tick;key 73;tick;render;click 99 166;render;click 99 90;render;"
                + "click 60 220;render;far Bob;tick;player Bob 1 2 3;tick");
        assertTrue(f[1].contains("Trust (inactive)") && f[0].contains("[chat] Al") && f[2].contains("15,158 Ghost") && f[2].contains("Trust (inactive)"));
        assertTrue(f[3].contains("Trust\n") && f[4].contains("Trust (inactive)") && f[4].contains("Bob (trusted)") && !f[4].contains("[chat]"));
        // HUD rows are 10 px apart from 2,2, so Al and Bob show at 2,2 and 2,12; once Bob is
        // trusted only Al is drawn.
        assertTrue(f[1].contains("2,2 Al\n  text 2,12 Bob\n") && f[4].contains("2,2 Al\n  widget"));
        assertTrue(Files.readString(file("trusted.json")).contains("Bob"));
    }

    @Test
    void clear() throws Exception {
        // Given class_410's layout, its buttons span y 136 to 156 (240/6 + 96), Yes at x 58 to 208
        // and No at 218 to 368, so 300,140 answers No and keeps Bob, and 99,140 answers Yes and
        // clears.
        String[] f = play("player Bob 1 2 3;tick;key 73;tick;click 200 220;render;click 300 140;render;click 200 220;click 99 140;render");
        assertTrue(f[1].contains("Clear history?") && f[2].contains("80 Bob") && f[3].contains("No one came near yet."));
        assertTrue(!Files.readString(file("history.json")).contains("Bob"));
    }

    @Test
    void exempt() throws Exception {
        Files.writeString(file("exempt.txt"), "BOB\nPlayer\n" + new net.minecraft.class_742("Al").method_5667());
        assertTrue(play("player Bob 1 2 3;player Al 1 2 3;player Cy 1 2 3;render")[1].startsWith("  player Player\n  player Cy\n  text"));
    }

    @Test
    void historyFormatRules() {
        // 192 000 ms is 192 s, so 3m 12s; 7 500 000 ms is 7500 s, so 2h with 300 s left, 5m,
        // seconds dropped.
        assertEquals("45s3m 12s2h 5m", HistoryFormat.duration(45_000) + HistoryFormat.duration(192_000) + HistoryFormat.duration(7_500_000));
        HistoryManager.HistoryEntry entry = new HistoryManager.HistoryEntry();
        entry.uuid = "0f3c-ab";
        assertTrue(HistoryFormat.matchesFilter(entry, " ") && HistoryFormat.matchesFilter(entry, " 0F3C ") && !HistoryFormat.matchesFilter(entry, "x"));
    }
}
