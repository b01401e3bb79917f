package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.minecraft.client.main.Main;

/** Stand-in for Fabric Loader. */
public interface FabricLoader {
    /**
     * Taken from Main.configDir, not the loader.
     */
    static FabricLoader getInstance() { return () -> Main.configDir; }

    Path getConfigDir();
}
