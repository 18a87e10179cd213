/*
 * Suspend lambda that reports a playback error, together with the player state, renderer event
 * data and a callback, through EventTrackerImpl.submitError. invoke has create build a fresh
 * instance for the given continuation and runs invokeSuspend on it straight away. The body
 * completes without suspending. Unlike AdErrorSubmitter, it does not take the fourth submitError
 * flag from its caller. It asks EventTrackerImpl.isFatal about the exception instead, and does so
 * only when the body runs.
 */
package app.tracking;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.impl.tracking.EventTrackerImpl;
import ru.yandex.video.player.impl.tracking.data.PlayerState;
import ru.yandex.video.player.impl.tracking.data.RendererEventData;

// Submits a fatal playback error from the tracker's coroutine scope.
@DebugMetadata(
        c = "ru.yandex.video.player.impl.tracking.EventTrackerImpl$onFatalError$$inlined$submitEvent$1",
        f = "EventTrackerImpl.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FatalErrorSubmitter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EventTrackerImpl tracker;

    public final EventTrackerImpl.Callback callback;

    public final PlaybackException exception;

    public final PlayerState state;

    // Forwarded unchanged to submitError; AdErrorSubmitter passes null in this slot.
    public final RendererEventData rendererData;

    public FatalErrorSubmitter(Continuation completion, EventTrackerImpl tracker, PlaybackException exception, PlayerState state, RendererEventData rendererData, EventTrackerImpl.Callback callback) {
        // Arity 2 matches the (scope, continuation) pair that invoke takes.
        super(2, completion);
        this.tracker = tracker;
        this.exception = exception;
        this.state = state;
        this.rendererData = rendererData;
        this.callback = callback;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        Object callback = this.callback;
        Object exception = this.exception;
        Object state = this.state;
        RendererEventData rendererData = this.rendererData;
        Object tracker = this.tracker;
        // create ignores value and rebuilds the lambda around the new continuation, reusing the
        // same captured references.
        FatalErrorSubmitter submitter = new FatalErrorSubmitter(completion, (EventTrackerImpl) tracker, (PlaybackException) exception, (PlayerState) state, rendererData, (EventTrackerImpl.Callback) callback);
        return (Continuation) submitter;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FatalErrorSubmitter) (Object) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure held in result, so nothing is submitted when the coroutine resumes
        // with an exception.
        ResultKt.throwOnFailure(result);
        EventTrackerImpl tracker = this.tracker;
        PlaybackException exception = this.exception;
        // The flag is evaluated when the body runs, not when the lambda is constructed.
        boolean fatal = EventTrackerImpl.isFatal(tracker, exception);
        PlayerState state = this.state;
        EventTrackerImpl.Callback callback = this.callback;
        RendererEventData rendererData = this.rendererData;
        // true in the third slot marks this report as the fatal path, while the ad path passes
        // false. The computed flag fills the fourth slot.
        this.tracker.submitError(state, exception, true, fatal, rendererData, callback);
        // Returning Unit instead of COROUTINE_SUSPENDED finishes the coroutine in one step.
        return Unit.INSTANCE;
    }
}
