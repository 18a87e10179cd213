// Stands in for the maker's pulse library (not available): the two log queues of the metrics
// service (the tree's own copy is app.bridge.LogBuffers, which needs its queues' disk
// persistence); only the members the app calls.
package com.yandex.pulse;

/** Logs from earlier runs go to {@link #primaryQueue}, logs of this run to {@link #secondaryQueue}. */
public final class MetricsLogStore {
    public final LogQueue primaryQueue = new LogQueue();
    public final LogQueue secondaryQueue = new LogQueue();

    /** True when either queue has a staged log. */
    public boolean hasPendingUpload() {
        return primaryQueue.hasStagedLog() || secondaryQueue.hasStagedLog();
    }

    /** True when either queue holds at least one log. */
    public boolean hasLogs() {
        return primaryQueue.list.size() > 0 || secondaryQueue.list.size() > 0;
    }

    /** Drops the staged log, the primary queue's first, as the upload step picks it. */
    public void discardStagedLog() {
        if (primaryQueue.hasStagedLog()) {
            primaryQueue.discardStagedLog();
        } else {
            secondaryQueue.discardStagedLog();
        }
    }
}
