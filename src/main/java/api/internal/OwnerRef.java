/*
 * Fixed back-reference to a PendingResultTracker, stored in each call it tracks.
 */
package api.internal;

public final class OwnerRef {

    public final PendingResultTracker owner;

    public OwnerRef(PendingResultTracker pendingResultTracker) {
        this.owner = pendingResultTracker;
    }
}
