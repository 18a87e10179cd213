/*
 * A scheduled job that, under the journal's lock, trims the journal to size and rebuilds it when
 * needsRebuild says so. It does nothing if the journal is not initialized or is already closed. A
 * trim failure sets trimFailed. A rebuild failure sets rebuildFailed and points journalWriter at a
 * discarding sink. It returns -1 on every path.
 */
package io.journal;

import java.io.IOException;

import stream.DiscardingSink;
import stream.Streams;
import tasks.ScheduledTask;

public final class JournalCleanupTask extends ScheduledTask {
    public final DiskJournal cache;

    public JournalCleanupTask(DiskJournal journal, String str) {
        super(str, true);
        this.cache = journal;
    }

    @Override
    public final long runCleanup() {
        DiskJournal cache = this.cache;
        synchronized (cache) {
            if (cache.initialized && !cache.closed) {
                try {
                    // trimToSize may throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    cache.trimToSize();
                } catch (IOException unused) {
                    cache.trimFailed = true;
                }
                try {
                    if (cache.needsRebuild()) {
                        cache.rebuild();
                        // The counter is reset only after a successful rebuild. A failed rebuild
                        // leaves it as it was.
                        cache.redundantOpCount = 0;
                    }
                } catch (IOException unused2) {
                    cache.rebuildFailed = true;
                    // From here on, writes through journalWriter are dropped.
                    cache.journalWriter = Streams.buffer(new DiscardingSink());
                }
                return -1L;
            }
            return -1L;
        }
    }
}
