/*
 * Runs the client side: onInitializeClient loads four JSON-backed managers from the callalin
 * folder in the config dir, registers the open key and the HUD, and hooks onEndTick to the end of
 * each client tick. Each tick turns pending key presses into screens. Once field_1724 and
 * field_1687 are set, detect compares the players present with the open history entries, closes
 * and opens entries, alerts for untrusted newcomers and saves only on change. Other code reads the
 * managers through the static getters, which give null before onInitializeClient has run.
 */
package com.callalin.client;

import com.callalin.core.ConfigFile;
import com.callalin.core.TelemetryManager;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_742;

/**
 * The client entrypoint: loads the managers, registers the open key and HUD, and watches who comes and goes.
 */
public class CallaLinClient implements ClientModInitializer {

    private static SettingsManager settingsManager;
    private static TelemetryManager telemetryManager;
    private static HistoryManager historyManager;
    private static TrustManager trustManager;
    private static class_304 openKey;
    /** The first tick in a world closes all open entries. */
    private static boolean resumed;

    @Override
    public void onInitializeClient() {
        Path dir = FabricLoader.getInstance().getConfigDir().resolve("callalin");
        settingsManager = ConfigFile.load(dir.resolve("settings.json"), SettingsManager.class);
        telemetryManager = ConfigFile.load(dir.resolve("telemetry.json"), TelemetryManager.class);
        historyManager = ConfigFile.load(dir.resolve("history.json"), HistoryManager.class);
        trustManager = ConfigFile.load(dir.resolve("trusted.json"), TrustManager.class);
        openKey = KeyBindingHelper.registerKeyBinding(ScreenCompat.createOpenKey());
        HudUtil.registerHud();
        // Registered after the managers load, since every tick dereferences them.
        ClientTickEvents.END_CLIENT_TICK.register(CallaLinClient::onEndTick);
    }

    private static void onEndTick(class_310 client) {
        // method_1436 consumes one press per call, so each press since the last tick opens a
        // screen over the one shown at that moment.
        while (openKey.method_1436()) {
            client.method_1507(new IntruderScreen(client.field_1755));
        }
        if (client.field_1724 != null && client.field_1687 != null) {
            detect(client);
        }
    }

    /** Closes entries of players gone, opens one for each newcomer. */
    private static void detect(class_310 client) {
        // Keyed by uuid string, the same form HistoryEntry.uuid is stored in.
        Map<String, class_742> near = new HashMap<>();
        client.field_1687.method_18456().stream().filter(player -> player != client.field_1724)
                .forEach(player -> near.put(player.method_5667().toString(), player));
        long now = System.currentTimeMillis();
        boolean closed = false;
        for (HistoryManager.HistoryEntry entry : historyManager.getEntries()) {
            // On the first tick resumed is false, so every open entry closes without touching near
            // and each present player gets a fresh entry; later, remove both matches a player who
            // stayed and drops them, leaving only newcomers in near.
            if (entry.exitedAt == null && (!resumed || near.remove(entry.uuid) == null)) {
                entry.exitedAt = now;
                entry.exitReason = client.method_1562().method_2871(UUID.fromString(entry.uuid)) == null
                        ? "LOGGED_OUT" : "LEFT_RANGE";
                closed = true;
            }
        }
        String dimension = client.field_1687.method_27983().method_29177().toString();
        for (class_742 player : near.values()) {
            HistoryManager.HistoryEntry entry = new HistoryManager.HistoryEntry();
            entry.uuid = player.method_5667().toString();
            entry.name = player.method_5477().getString();
            entry.enteredAt = now;
            // floor rounds toward negative infinity: x -4.5 gives -5, where a bare cast would give
            // -4.
            entry.enterX = (int) Math.floor(player.method_23317());
            entry.enterY = (int) Math.floor(player.method_23318());
            entry.enterZ = (int) Math.floor(player.method_23321());
            entry.enterDimension = dimension;
            historyManager.getEntries().add(entry);
            // The visit is stored even for trusted players or with alerts off; only the chat line
            // and the sound depend on these.
            if (isEnabled() && !trustManager.isTrusted(player.method_5667())) {
                client.field_1724.method_7353(class_2561.method_43469("callalin.alert", entry.name,
                        HistoryFormat.coords(entry.enterX, entry.enterY, entry.enterZ, dimension)), false);
                if (settingsManager.isSoundEnabled()) {
                    client.field_1724.method_5783(class_3417.field_14627, 1, 1);
                }
            }
        }
        // history.json is rewritten only when an entry closed or opened, not on every tick.
        if (closed || !near.isEmpty()) {
            historyManager.save();
        }
        resumed = true;
    }

    public static boolean isEnabled() {
        return settingsManager.isAlertsEnabled();
    }

    /**
     * The setter writes settings.json at once.
     */
    public static void setEnabled(boolean enabled) {
        settingsManager.setAlertsEnabled(enabled);
    }

    public static SettingsManager getSettingsManager() {
        return settingsManager;
    }

    public static TelemetryManager getTelemetryManager() {
        return telemetryManager;
    }

    public static HistoryManager getHistoryManager() {
        return historyManager;
    }

    public static TrustManager getTrustManager() {
        return trustManager;
    }

    public static class_304 getOpenKey() {
        return openKey;
    }
}
