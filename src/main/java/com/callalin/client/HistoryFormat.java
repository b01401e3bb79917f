package com.callalin.client;

import java.util.Locale;
import java.util.stream.Stream;

/**
 * Text forms of history entries, and the history filter.
 */
public final class HistoryFormat {

    /** Blank matches all; else the trimmed filter, in any case, must be in the name or uuid. */
    public static boolean matchesFilter(HistoryManager.HistoryEntry entry, String filter) {
        String query = filter.trim().toLowerCase(Locale.ROOT);
        return query.isEmpty() || Stream.of(entry.name, entry.uuid)
                .anyMatch(value -> value != null && value.toLowerCase(Locale.ROOT).contains(query));
    }

    /** For example 45s, 3m 12s or 2h 5m. */
    public static String duration(long ms) {
        long s = ms / 1000;
        return s < 60 ? s + "s" : s < 3600 ? s / 60 + "m " + s % 60 + "s" : s / 3600 + "h " + s / 60 % 60 + "m";
    }

    /** Local time, as 2026-12-16 23:45:37. */
    public static String time(long ms) {
        return String.format("%tF %<tT", ms);
    }

    public static String coords(int x, int y, int z, String dimension) {
        return x + ", " + y + ", " + z + " (" + dimension + ")";
    }
}
