/*
 * Each setter saves the whole file at once; keys absent from settings.json keep their initial
 * true, since Gson builds the object with its no-arg constructor.
 */
package com.callalin.client;

import com.callalin.core.ConfigFile;

/**
 * The alert, sound and HUD switches, all on by default.
 */
public class SettingsManager extends ConfigFile {

    private boolean alerts = true, sound = true, hud = true;

    public boolean isAlertsEnabled() {
        return alerts;
    }

    public void setAlertsEnabled(boolean alerts) {
        this.alerts = alerts;
        save();
    }

    public boolean isSoundEnabled() {
        return sound;
    }

    public void setSoundEnabled(boolean sound) {
        this.sound = sound;
        save();
    }

    public boolean isHudEnabled() {
        return hud;
    }

    public void setHudEnabled(boolean hud) {
        this.hud = hud;
        save();
    }
}
