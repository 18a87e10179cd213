/*
 * Coroutine context element that handles uncaught exceptions by writing them to the Android error
 * log under the tag StrmManagerImpl, with the throwable attached so its stack trace is logged.
 */
package app.tracking;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import app.coroutines.CoroutineErrorHandler;

// Logs failures of coroutines running in the event tracker's scope.
public final class StrmExceptionHandler extends AbstractCoroutineContextElement implements CoroutineErrorHandler {

    /**
     * The key comes from the caller, so the element is stored in a coroutine context under
     * whatever key it is given.
     */
    public StrmExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public final void handleException(@NotNull Throwable throwable, @NotNull CoroutineContext context) {
        Log.e("StrmManagerImpl", "Exception occurred in player's event tracker coroutine scope.", throwable);
    }
}
