/*
 * Hooks IntruderHud.render into the HUD render callback, passing only the draw context and
 * dropping the tick counter.
 */
package com.callalin.client;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * Registers the intrusion HUD overlay.
 */
public class HudUtil {

    public static void registerHud() {
        HudRenderCallback.EVENT.register((context, tickCounter) -> IntruderHud.render(context));
    }
}
