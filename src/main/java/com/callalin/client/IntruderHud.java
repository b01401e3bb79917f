/*
 * Draws, while the HUD switch is on, the name of each untrusted player other than the user, 10 px
 * apart from 2,2: two such players land at y 2 and 12.
 */
package com.callalin.client;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_742;

/**
 * The HUD overlay: untrusted players near, one a line at the top left.
 */
public final class IntruderHud {

    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        if (!CallaLinClient.getSettingsManager().isHudEnabled()) {
            return;
        }
        int y = 2;
        for (class_742 player : client.field_1687.method_18456()) {
            if (player != client.field_1724 && !CallaLinClient.getTrustManager().isTrusted(player.method_5667())) {
                context.method_51433(client.field_1772, player.method_5477().getString(), 2, y, -1, true);
                y += 10;
            }
        }
    }
}
