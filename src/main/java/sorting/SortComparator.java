/*
 * Comparator that sorts backup entries newest first.
 */
package sorting;

import java.util.Comparator;

import model.BackupFileEntry;

/**
 * Orders backups newest first: by date, then by name, whose millisecond suffix orders one day's
 * backups.
 */
public final class SortComparator implements Comparator<BackupFileEntry> {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(BackupFileEntry a, BackupFileEntry b) {
        // The arguments are swapped to give descending order. For dates 5 and 3, Long.compare(3,
        // 5) is -1, so date 5 sorts first. On equal dates the names are compared in reverse.
        int byDate = Long.compare(b.date, a.date);
        return byDate != 0 ? byDate : b.name.compareTo(a.name);
    }
}
