/*
 * Imitates a Fabric client start-up: it reads fabric.mod.json, loads the English language strings,
 * registers mixin HEAD injects by target method name, runs the client entrypoints, then carries
 * out one command per standard-input line against the client stubs.
 */
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4604;
import net.minecraft.class_640;
import net.minecraft.class_742;
import net.minecraft.class_897;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Stand-in for Minecraft with Fabric Loader: loads the mod as Fabric does, then plays typed commands. */
public final class Main {
    public static Path configDir;
    /** HEAD injects by (unique) intermediary method name. */
    private static final Map<String, List<Object[]>> INJECTS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        configDir = Path.of(args.length > 1 ? args[1] : "run", "config");
        JsonObject mod = read("fabric.mod.json");
        read("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(e -> class_2561.LANG.put(e.getKey(), e.getValue().getAsString()));
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixins = read(config.getAsString());
            // Only the client mixin list is read, while Fabric also applies the shared mixins
            // list.
            for (JsonElement name : mixins.getAsJsonArray("client")) {
                Class<?> mixin = Class.forName(mixins.get("package").getAsString() + "." + name.getAsString());
                Object instance = mixin.getConstructor().newInstance();
                for (Method method : mixin.getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    // Only HEAD injects are kept, and each mixin class is built with its own
                    // constructor, whereas Mixin also supports other injection points and weaves
                    // handlers into the target's bytecode.
                    if (inject != null && inject.at()[0].value().equals("HEAD")) {
                        method.setAccessible(true);
                        for (String target : inject.method()) {
                            INJECTS.computeIfAbsent(target, k -> new ArrayList<>()).add(new Object[] {instance, method});
                        }
                    }
                }
            }
        }
        // Only client entrypoints run, whereas Fabric runs main entrypoints before the client
        // ones.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> run(line.trim().split(" ", 2)));
    }

    private static JsonObject read(String resource) {
        return JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/" + resource))).getAsJsonObject();
    }

    /** Runs the HEAD injects into method until one cancels. */
    public static <R> CallbackInfoReturnable<R> inject(String method, Object... args) {
        CallbackInfoReturnable<R> cir = new CallbackInfoReturnable<>(method, true);
        for (Object[] handler : INJECTS.getOrDefault(method, List.of())) {
            try {
                if (!cir.isCancelled()) {
                    ((Method) handler[1]).invoke(handler[0], Stream.concat(Stream.of(args), Stream.of(cir)).toArray());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return cir;
    }

    private static void run(String[] command) {
        class_310 client = class_310.method_1551();
        // No screen: input goes nowhere.
        class_437 screen = client.field_1755 != null ? client.field_1755 : new class_437(null) { };
        List<class_742> world = client.field_1687.method_18456();
        String[] args = (command.length > 1 ? command[1] : "1").split(" ");
        switch (command[0]) {
            case "player" -> {
                class_742 player = new class_742(args[0]);
                player.x = Double.parseDouble(args[1]);
                player.y = Double.parseDouble(args[2]);
                player.z = Double.parseDouble(args[3]);
                world.removeIf(p -> p.name.equals(player.name));
                world.add(player);
                client.method_1562().playerList.put(player.method_5667(), new class_640());
            }
            case "far", "quit" -> {
                world.removeIf(p -> p.name.equals(args[0]));
                if (command[0].equals("quit")) {
                    client.method_1562().playerList.remove(new class_742(args[0]).method_5667());
                }
            }
            case "tick" -> {
                for (int i = Integer.parseInt(args[0]); i > 0; i--) {
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
                    if (client.field_1755 != null) {
                        client.field_1755.method_25393();
                    }
                }
            }
            case "key" -> {
                if (client.field_1755 != null) {
                    screen.method_25404(Integer.parseInt(args[0]), 0, 0);
                } else {
                    KeyBindingHelper.KEYS.stream().filter(k -> k.code == Integer.parseInt(args[0])).forEach(k -> k.timesPressed++);
                }
            }
            case "type" -> command[1].chars().forEach(c -> screen.method_25400((char) c, 0));
            case "click" -> screen.method_25402(Double.parseDouble(args[0]), Double.parseDouble(args[1]), 0);
            case "render" -> {
                System.out.println("frame");
                world.stream().filter(p -> new class_897().method_3933(p, new class_4604(), p.x, p.y, p.z))
                        .forEach(p -> System.out.println("  player " + p.name));
                HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(new class_332(), new class_9779() { }));
                screen.method_25394(new class_332(), 0, 0, 0);
            }
        }
    }
}
