package com.callalin.core;

/**
 * The user's telemetry choice (off by default); nothing is sent.
 */
public class TelemetryManager extends ConfigFile {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        save();
    }
}
