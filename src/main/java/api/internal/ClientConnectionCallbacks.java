/*
 * Connection state whose lifecycle hooks mostly do nothing. A suspension or disconnect resets the
 * host's state, and enqueue runs a call at once on the matching client. enqueue first registers
 * the call with the client's result tracker. It then runs the call or gives it a failure status.
 * If a DeadObjectException escapes, it instead posts a ResumeCallbackTask to the host's handler,
 * whose run calls onConnectionSuspended(1) on this object.
 */
package api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import api.ApiResult;
import api.ServiceApi;
import common.Checks;

public final class ClientConnectionCallbacks implements ConnectionState {

    public final ConnectionStateHost apiManagerRef;

    public ClientConnectionCallbacks(ConnectionStateHost host) {
        this.apiManagerRef = host;
    }

    /**
     * This hook and the next three (begin, onConnectionFailed, connect) are empty in this state.
     */
    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void begin() {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, ServiceApi<?> api, boolean flag) {
    }

    @Override
    public final void connect() {
    }

    @Override
    public final void onConnectionSuspended(int n) {
        ConnectionStateHost host = this.apiManagerRef;
        // The host's state is reset before its callbacks hear of the suspension; the cause code is
        // passed through unchanged.
        host.resetState();
        host.callbacks.onSuspended(n);
    }

    @Override
    public final boolean disconnect() {
        ConnectionStateHost host = this.apiManagerRef;
        // getClass() acts as a null check: a null client throws NullPointerException before the
        // reset runs. The method always returns true otherwise.
        host.client.getClass();
        host.resetState();
        return true;
    }

    @Override
    public final <A extends ServiceApi.BaseClient, T extends com.google.android.gms.common.api.internal.a_2<? extends ApiResult, A>> T enqueue(T t) {
        ConnectionStateHost host = this.apiManagerRef;
        try {
            PendingResultTracker tracker = host.client.resultTracker;
            tracker.pendingResults.add(t);
            // Storing the tracker's OwnerRef in the call's g lets PendingResultTracker.cancelAll
            // find the call later and set g back to null.
            t.g.set(tracker.ownerRef);
            ClientImpl clientImpl = host.client;
            ServiceApi.ClientKey clientKey = t.o;
            ServiceApi.ServiceClient client = (ServiceApi.ServiceClient) clientImpl.clients.get(clientKey);
            // A call whose key o has no entry in the client map is stopped by this null check
            // before anything runs.
            Checks.checkNotNull(client, "Appropriate Api was not requested.");
            // The call runs if the client is connected or if its key has no recorded failure. Only
            // a disconnected client whose key is in failedConnections gets code 17 instead. For
            // example, a disconnected client with no recorded failure is still attempted.
            if (client.isConnected() || !host.failedConnections.containsKey(clientKey)) {
                try {
                    t.l(client);
                    return t;
                }
                catch (DeadObjectException deadObjectException) {
                    t.m(new Status(8, deadObjectException.getLocalizedMessage(), null, null));
                    // Rethrown to the outer catch, which posts the suspension; the call has
                    // already received code 8.
                    throw deadObjectException;
                }
                catch (RemoteException remoteException) {
                    // Other remote failures only hand code 8 to the call, which is still returned.
                    t.m(new Status(8, remoteException.getLocalizedMessage(), null, null));
                    return t;
                }
            }
            t.m(new Status(17, null, null, null));
            return t;
        }
        catch (DeadObjectException deadObjectException) {
            // The remote side died: report the suspension from the handler thread below.
        }
        // Both arguments are this object; the task reaches the handler as message 1 and runs there
        // later, after enqueue has returned the call.
        ResumeCallbackTask resumeCallbackTask = new ResumeCallbackTask(this, this);
        Handler handler = host.handler;
        handler.sendMessage(handler.obtainMessage(1, resumeCallbackTask));
        return t;
    }
}
