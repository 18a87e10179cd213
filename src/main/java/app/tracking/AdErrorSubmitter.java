/*
 * Wraps one ad error, the player state at that moment and a callback into a suspend lambda that
 * reports the error through EventTrackerImpl.submitError when the coroutine runs. The coroutine
 * runtime calls invoke with a scope and a continuation. invoke has create build a fresh instance
 * bound to that continuation and runs invokeSuspend on it at once. The body never suspends: it
 * first rethrows a failed resume result, then submits, passing willTryFallback straight through
 * and no renderer data.
 */
package app.tracking;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.AdException;
import ru.yandex.video.player.impl.tracking.EventTrackerImpl;
import ru.yandex.video.player.impl.tracking.data.PlayerState;

// Submits a non-fatal ad error from the tracker's coroutine scope.
@DebugMetadata(
        c = "ru.yandex.video.player.impl.tracking.EventTrackerImpl$onAdError$$inlined$submitEvent$1",
        f = "EventTrackerImpl.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AdErrorSubmitter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EventTrackerImpl tracker;

    public final EventTrackerImpl.Callback callback;

    public final PlayerState state;

    public final AdException exception;

    // Flag from the caller that goes into submitError's fourth slot, the same slot where
    // FatalErrorSubmitter passes the value it gets from EventTrackerImpl.isFatal.
    public final boolean willTryFallback;

    public AdErrorSubmitter(Continuation completion, EventTrackerImpl tracker, PlayerState state, AdException exception, boolean willTryFallback, EventTrackerImpl.Callback callback) {
        // Arity 2 matches the Function2 pair (scope, continuation) that invoke receives.
        super(2, completion);
        this.tracker = tracker;
        this.state = state;
        this.exception = exception;
        this.willTryFallback = willTryFallback;
        this.callback = callback;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        Object state = this.state;
        Object exception = this.exception;
        boolean willTryFallback = this.willTryFallback;
        Object callback = this.callback;
        Object tracker = this.tracker;
        // The value argument is ignored; the copy shares this instance's tracker, state, exception
        // and callback references but gets its own completion continuation.
        AdErrorSubmitter submitter = new AdErrorSubmitter(completion, (EventTrackerImpl) tracker, (PlayerState) state, (AdException) exception, willTryFallback, (EventTrackerImpl.Callback) callback);
        return (Continuation) submitter;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdErrorSubmitter) (Object) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume carrying a failure throws here, so no error report is sent for a cancelled or
        // failed coroutine.
        ResultKt.throwOnFailure(result);
        PlayerState state = this.state;
        AdException exception = this.exception;
        boolean willTryFallback = this.willTryFallback;
        EventTrackerImpl.Callback callback = this.callback;
        List<String> ignoredErrors = EventTrackerImpl.ignoredErrors;
        // The third argument is false here and true in FatalErrorSubmitter, which is what
        // separates the two error paths; null fills the renderer-data slot.
        this.tracker.submitError(state, exception, false, willTryFallback, null, callback);
        // Returning Unit rather than COROUTINE_SUSPENDED completes the coroutine in this one call.
        return Unit.INSTANCE;
    }
}
