// Stands in for the maker's pulse library (not available): a queue of stored metrics logs, one of
// which can be staged for upload; only the members the app calls.
package com.yandex.pulse;

import java.util.ArrayList;

/** The stored logs, oldest first; {@link #stagedLogIndex} is the log being uploaded, or -1. */
public final class LogQueue {
    public final ArrayList<GZippedLog> list = new ArrayList<>();
    public int stagedLogIndex = -1;

    public boolean hasStagedLog() {
        return stagedLogIndex != -1;
    }

    public void storeLog(GZippedLog log) {
        list.add(log);
    }

    /** Drops the staged log, once it was sent or the server refused it for good. */
    public void discardStagedLog() {
        if (stagedLogIndex == -1) {
            throw new IllegalStateException("No staged log.");
        }
        list.remove(stagedLogIndex);
        stagedLogIndex = -1;
    }
}
