/*
 * Reads exempt.txt once, on the first isExempt call, and keeps the set for the rest of the
 * session.
 */
package com.callalin.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Players named in config/callalin/exempt.txt (a uuid or name a line), who are not rendered.
 */
public final class Exemptions {

    private static Set<String> exempt;

    public static boolean isExempt(UUID uuid, String name) {
        if (exempt == null) {
            Path file = FabricLoader.getInstance().getConfigDir().resolve("callalin/exempt.txt");
            try {
                // Lines are trimmed and lower-cased, so BOB matches Bob; a read error throws
                // before exempt is set, so the next call tries again.
                exempt = !Files.exists(file) ? Set.of() : Files.readAllLines(file).stream()
                        .map(line -> line.trim().toLowerCase(Locale.ROOT)).collect(Collectors.toSet());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // UUID.toString gives lower case, so it matches the lower-cased lines.
        return exempt.contains(uuid.toString()) || exempt.contains(name.toLowerCase(Locale.ROOT));
    }
}
