package com.callalin.client;

import com.callalin.core.ConfigFile;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Players the user trusts, by uuid, with the name they had when trusted.
 */
public class TrustManager extends ConfigFile {

    private Map<String, String> trusted = new TreeMap<>();

    public boolean isTrusted(UUID uuid) {
        return trusted.containsKey(uuid.toString());
    }

    public void trust(UUID uuid, String name) {
        trusted.put(uuid.toString(), name);
        save();
    }
}
