/*
 * Wraps a source for a journal entry. On the first close it lowers the entry's editCount under the
 * journal's lock, and removes the entry if removal is pending and the count reaches zero.
 */
package io.journal;

import java.io.IOException;

import kotlin.Unit;

import stream.DataSource;
import stream.DelegatingSource;

public final class DiskLruEditStream extends DelegatingSource {
    public final DiskJournal journal;
    public final DiskJournal.Entry entry;
    public boolean closed;

    public DiskLruEditStream(DataSource source, DiskJournal journal, DiskJournal.Entry entry) {
        super(source);
        this.journal = journal;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        // The wrapped source is closed on every call, before the guard.
        super.close();
        // The closed flag stops a second close from decrementing the count twice.
        if (!this.closed) {
            this.closed = true;
            DiskJournal journal = this.journal;
            DiskJournal.Entry entry = this.entry;
            synchronized (journal) {
                int entryEditCount = entry.editCount - 1;
                entry.editCount = entryEditCount;
                // Example: with editCount 2 and removal pending, the first close leaves 1 and
                // keeps the entry, and the second reaches 0 and removes it.
                if (entryEditCount == 0 && entry.removePending) {
                    journal.removeEntry(entry);
                }
                Unit unit = Unit.a;
            }
        }
    }
}
