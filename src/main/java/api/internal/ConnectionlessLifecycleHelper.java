/*
 * Ties a set of pending calls to lifecycle events and forwards them to a manager of type L6.d_2.
 * Starting or resuming passes this helper to the manager's b, but only when the set is non-empty.
 * Stopping detaches the helper under the manager's lock. Connection failures go to h, and a retry
 * posts message 3 on the manager's handler o.
 */
package api.internal;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.util.VisibleForTesting;

public final class ConnectionlessLifecycleHelper extends LifecycleHelperBase {

    public final U.b_2<BatteryStateProvider<?>> pendingCalls;

    public final L6.d_2 apiManager;

    @VisibleForTesting
    public ConnectionlessLifecycleHelper(EventDataFactory eventDataFactory, L6.d_2 googleApiManager) {
        super(eventDataFactory);
        this.pendingCalls = new U.b_2<>(0);
        this.apiManager = googleApiManager;
        eventDataFactory.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onResume() {
        if (!this.pendingCalls.isEmpty()) {
            this.apiManager.b(this);
        }
    }

    @Override
    public final void onStart() {
        // started becomes true even when no calls are waiting and the manager is not contacted.
        started = true;
        if (!this.pendingCalls.isEmpty()) {
            this.apiManager.b(this);
        }
    }

    @Override
    public final void onStop() {
        this.started = false;
        L6.d_2 manager = this.apiManager;
        // getClass() only makes a null manager fail with a NullPointerException before the lock is
        // taken.
        manager.getClass();
        // Only detach if this helper is still the one registered with the manager.
        synchronized (L6.d_2.s) {
            if (manager.l == this) {
                manager.l = null;
                // A helper that was replaced by another leaves the manager's l and m untouched.
                manager.m.clear();
            }
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, int n) {
        this.apiManager.h(result, n);
    }

    @Override
    public final void onRetry() {
        Handler handler = this.apiManager.o;
        handler.sendMessage(handler.obtainMessage(3));
    }
}
