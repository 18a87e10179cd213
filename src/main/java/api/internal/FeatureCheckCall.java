/*
 * Boolean call that checks its key against the connection's listeners and otherwise completes its
 * task with false. execute removes the key's entry first, so a listener is gone afterwards whether
 * or not the call ends normally. track does nothing, so this call is never recorded in the binder.
 */
package api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

import tasks.TaskSource;

public final class FeatureCheckCall
        extends TaskResultCall<Boolean> {

    public final ListenerBundle.Key<?> apiKey;

    public FeatureCheckCall(ListenerBundle.Key<?> key, TaskSource<Boolean> taskSource) {
        super(taskSource);
        this.apiKey = key;
    }

    @Override
    public final void track(@NonNull BackButtonBinder backButtonBinder, boolean flag) {
    }

    // A listener still registered under this key ends in a NullPointerException.
    @Override
    public final boolean shouldAutoResolve(ApiConnection<?> connection) {
        if (connection.listeners.get(this.apiKey) != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final Feature[] getFeatures(ApiConnection<?> connection) {
        if (connection.listeners.get(this.apiKey) != null) {
            throw null;
        }
        // With no listener registered, this returns null rather than an empty feature array.
        return null;
    }

    @Override
    public final void execute(ApiConnection<?> connection) {
        if (connection.listeners.remove(this.apiKey) != null) {
            throw null;
        }
        // Reached only when remove found no entry, so the task always completes with false.
        this.resultSource.setResult(Boolean.FALSE);
    }
}
