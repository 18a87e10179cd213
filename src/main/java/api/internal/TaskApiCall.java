/*
 * Runs a registered method against the connection's client and completes a TaskSource with the
 * outcome. The required features and the auto-resolve flag come from the PostShareContext.
 * Failures end up as exceptions on the task, with statuses mapped to ApiCallException or its
 * resolvable form. track stores the task in the binder and adds a DatabaseProvider listener to it.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import api.ApiCallException;
import api.ResolvableApiCallException;
import app.util.Assertions;
import tasks.TaskSource;

public final class TaskApiCall<ResultT> extends StalledCounter {

    public final Assertions exceptionMapper;

    public final TaskSource<ResultT> taskSource;

    public final PostShareContext apiHelper;

    public TaskApiCall(int n, PostShareContext postShareContext, TaskSource taskSource, Assertions assertions) {
        super(n);
        this.taskSource = taskSource;
        this.apiHelper = postShareContext;
        this.exceptionMapper = assertions;
        // Type 2 combined with autoResolve is rejected at construction, e.g. new TaskApiCall(2,
        // ctx with autoResolve true, ...) throws IllegalArgumentException; other types accept
        // either setting.
        if (n == 2 && postShareContext.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean shouldAutoResolve(ApiConnection<?> connection) {
        return this.apiHelper.autoResolve;
    }

    @Override
    public final Feature[] getFeatures(ApiConnection<?> connection) {
        return this.apiHelper.features;
    }

    @Override
    public final void reportFailure(@NonNull Status status) {
        // getClass() only null-checks the mapper, which is otherwise unused.
        this.exceptionMapper.getClass();
        // A status carrying a resolution becomes a resolvable exception.
        ApiCallException exception = status.d != null ? new ResolvableApiCallException(status) : new ApiCallException(status);
        this.taskSource.setException(exception);
    }

    @Override
    public final void reportException(@NonNull RuntimeException exception) {
        this.taskSource.setException(exception);
    }

    @Override
    public final void run(ApiConnection<?> connection) throws DeadObjectException {
        TaskSource<ResultT> source = this.taskSource;
        try {
            // The method writes its result into source itself; run sets nothing on success.
            this.apiHelper.registration.method.execute(connection.client, source);
        }
        catch (DeadObjectException deadObjectException) {
            // A dead object is rethrown without touching the task, unlike ApiCallRunner, which
            // reports code 8 first.
            throw deadObjectException;
        }
        catch (RemoteException remoteException) {
            // Other remote failures become a code 19 status built from the class name and message,
            // then go through reportFailure's mapping to an exception.
            this.reportFailure(ApiCallHandler.statusFromRemoteException(remoteException));
        }
        catch (RuntimeException runtimeException) {
            // Runtime exceptions go straight to the task, skipping the status mapping.
            source.setException(runtimeException);
        }
    }

    @Override
    public final void track(@NonNull BackButtonBinder backButtonBinder, boolean flag) {
        Boolean boxed = flag;
        // The task is the key here, while ApiCallRunner stores its call object in pendingResults.
        backButtonBinder.pendingTasks.put(this.taskSource, boxed);
        DatabaseProvider listener = new DatabaseProvider(backButtonBinder, this.taskSource);
        this.taskSource.task.addListener(listener);
    }
}
