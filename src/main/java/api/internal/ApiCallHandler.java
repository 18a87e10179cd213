/*
 * Abstract base for a call that is run on an ApiConnection and reports its outcome through hooks
 * that subclasses implement. The int passed to the constructor is kept as a public type tag; for
 * example, ApiCallRunner passes 1.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallHandler {

    public final int type;

    public ApiCallHandler(int n) {
        this.type = n;
    }

    public abstract void reportFailure(@NonNull Status status);

    public abstract void reportException(@NonNull RuntimeException runtimeException);

    public abstract void run(ApiConnection<?> connection) throws DeadObjectException;

    public abstract void track(@NonNull BackButtonBinder backButtonBinder, boolean flag);

    /**
     * Builds a status with code 19 whose message is the exception's simple class name, ": " and
     * its localized message, e.g. "RemoteException: boom"; a null message shows up as the text
     * "null".
     */
    public static Status statusFromRemoteException(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        return new Status(19, simpleName + ": " + localizedMessage, null);
    }
}
