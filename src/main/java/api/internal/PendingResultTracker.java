/*
 * Keeps pending results in a synchronized set with weak keys, so a result no longer referenced
 * elsewhere drops out without an explicit removal. cancelAll works over a snapshot array and
 * clears each result's owner reference. It may call the result's b() under its lock, then removes
 * only those whose k flag is set afterwards.
 */
package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.util.VisibleForTesting;

import api.ApiClient;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {

    @VisibleForTesting
    public final Set<BasePendingResult<?>> pendingResults;

    public static final Status connectionLostStatus = new Status(8, "The connection to Google Play services was lost", null, null);
    public final OwnerRef ownerRef;

    public PendingResultTracker() {
        // The synchronized wrapper guards single operations but not iteration, which is why
        // cancelAll copies the set to an array first.
        this.pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<BasePendingResult<?>, Boolean>()));
        this.ownerRef = new OwnerRef(this);
    }

    public final void cancelAll() {
        Set<BasePendingResult<?>> set = this.pendingResults;
        // toArray on the synchronized set runs under its lock and gives a consistent copy; results
        // added after this line are not visited.
        BasePendingResult<?>[] results = set.toArray(new BasePendingResult[0]);
        int n = results.length;
        int n2 = 0;
        while (n2 < n) {
            BasePendingResult<?> basePendingResult = results[n2];
            basePendingResult.g.set(null);
            boolean done;
            synchronized (basePendingResult.a) {
                ApiClient client = (ApiClient) basePendingResult.c.get();
                if (client == null || !basePendingResult.m) {
                    basePendingResult.b();
                }
                // The lock on a is already held here, and Java monitors allow the same thread to
                // enter again.
                synchronized (basePendingResult.a) {
                    done = basePendingResult.k;
                }
            }
            // Results still pending stay in the set, but with g now null.
            if (done) {
                this.pendingResults.remove(basePendingResult);
            }
            ++n2;
        }
    }
}
