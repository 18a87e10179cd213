/*
 * Wraps a call object of type a_2 as a handler with type tag 1. run passes the connection's client
 * to the call's l method, and every failure path is turned into a Status and handed to the call's
 * m method: a remote exception, a runtime exception, or a status from outside. track stores the
 * call with a flag in the binder's pendingResults and hands the call a DeleteBindingLambda built
 * from the binder and the call.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import api.ApiResult;
import api.ServiceApi;

public final class ApiCallRunner<A extends com.google.android.gms.common.api.internal.a_2<? extends ApiResult, ServiceApi.BaseClient>> extends ApiCallHandler {

    public final A apiCall;

    public ApiCallRunner(com.google.android.gms.common.api.internal.a_2 apiCall) {
        super(1);
        this.apiCall = (A) apiCall;
    }

    @Override
    public final void reportFailure(@NonNull Status status) {
        try {
            this.apiCall.m(status);
        }
        catch (IllegalStateException illegalStateException) {
            Log.w("ApiCallRunner", "Exception reporting failure", illegalStateException);
        }
    }

    @Override
    public final void reportException(@NonNull RuntimeException runtimeException) {
        String simpleName = runtimeException.getClass().getSimpleName();
        String localizedMessage = runtimeException.getLocalizedMessage();
        // The builder is presized to the exact length: the simple name, two characters for ": ",
        // then the message, where String.valueOf turns a null message into "null" just as append
        // will; e.g. "IllegalStateException" (21) plus 2 plus "bad" (3) gives 26.
        String message = new StringBuilder(simpleName.length() + 2 + String.valueOf(localizedMessage).length()).append(simpleName).append(": ").append(localizedMessage).toString();
        // Runtime exceptions map to code 10, unlike the remote failures in run, which use code 8.
        Status status = new Status(10, message, null, null);
        try {
            this.apiCall.m(status);
        }
        catch (IllegalStateException illegalStateException) {
            Log.w("ApiCallRunner", "Exception reporting failure", illegalStateException);
        }
    }

    @Override
    public final void run(ApiConnection<?> connection) throws DeadObjectException {
        try {
            // A dead object gets code 8 and is then rethrown so the caller sees the connection is
            // gone; other remote exceptions are only reported. Any RuntimeException, including one
            // thrown by m while reporting, falls to the outer catch and goes through
            // reportException.
            try {
                this.apiCall.l(connection.client);
            }
            catch (DeadObjectException deadObjectException) {
                this.apiCall.m(new Status(8, deadObjectException.getLocalizedMessage(), null, null));
                throw deadObjectException;
            }
            catch (RemoteException remoteException) {
                this.apiCall.m(new Status(8, remoteException.getLocalizedMessage(), null, null));
            }
        }
        catch (RuntimeException runtimeException) {
            this.reportException(runtimeException);
        }
    }

    @Override
    public final void track(@NonNull BackButtonBinder backButtonBinder, boolean flag) {
        Boolean boxed = flag;
        backButtonBinder.pendingResults.put(this.apiCall, boxed);
        this.apiCall.a(new DeleteBindingLambda(backButtonBinder, this.apiCall));
    }
}
