package com.callalin.client;

import com.callalin.core.ConfigFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Every visit of another player, oldest first.
 */
public class HistoryManager extends ConfigFile {

    private List<HistoryEntry> entries = new ArrayList<>();
    private transient int revision;

    /** Whoever changes the list calls {@link #save()}. */
    public List<HistoryEntry> getEntries() {
        return entries;
    }

    public int getRevision() {
        return revision;
    }

    public void clear() {
        entries.clear();
        save();
    }

    @Override
    public void save() {
        revision++;
        super.save();
    }

    /** One visit; {@code exitedAt} is null while the player is near. */
    public static class HistoryEntry {
        public String uuid, name;
        public long enteredAt;
        public int enterX, enterY, enterZ;
        public String enterDimension;
        public Long exitedAt;
        public String exitReason;
    }
}
