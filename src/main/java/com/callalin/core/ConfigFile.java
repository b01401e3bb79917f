package com.callalin.core;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Base of the managers: fields kept as JSON in one file, written on every change.
 */
public abstract class ConfigFile {

    private static final Gson GSON = new Gson();

    private transient Path file;

    /** A missing file gives the defaults. */
    public static <T extends ConfigFile> T load(Path file, Class<T> type) {
        try {
            T config = GSON.fromJson(Files.exists(file) ? Files.readString(file) : "{}", type);
            ((ConfigFile) config).file = file;
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
