/*
 * Suspend lambda that submits the Event._4_SEC_WATCHED milestone through the static
 * EventTrackerImpl.submitEvent, using the player state and callback captured at construction.
 * invoke asks create for a copy bound to the supplied continuation and runs that copy's
 * invokeSuspend immediately. The body never suspends and returns Unit. TenSecWatchedSubmitter,
 * TwentySecWatchedSubmitter and ThirtySecHeartbeatSubmitter have the same shape and differ only in
 * the event constant.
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

import ru.yandex.video.player.impl.tracking.EventTrackerImpl;
import ru.yandex.video.player.impl.tracking.data.PlayerState;
import ru.yandex.video.player.impl.tracking.event.Event;

// Submits the 4-seconds-watched event from the tracker's coroutine scope.
@DebugMetadata(
        c = "ru.yandex.video.player.impl.tracking.EventTrackerImpl$on4SecWatched$$inlined$submitEvent$1",
        f = "EventTrackerImpl.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FourSecWatchedSubmitter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EventTrackerImpl tracker;

    public final EventTrackerImpl.Callback callback;

    public final PlayerState state;

    public FourSecWatchedSubmitter(Continuation completion, EventTrackerImpl tracker, PlayerState state, EventTrackerImpl.Callback callback) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, completion);
        this.tracker = tracker;
        this.state = state;
        this.callback = callback;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        Object state = this.state;
        Object callback = this.callback;
        Object tracker = this.tracker;
        // The value argument is unused; the copy shares tracker, state and callback and differs
        // only in its completion continuation.
        FourSecWatchedSubmitter submitter = new FourSecWatchedSubmitter(completion, (EventTrackerImpl) tracker, (PlayerState) state, (EventTrackerImpl.Callback) callback);
        return (Continuation) submitter;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FourSecWatchedSubmitter) (Object) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any event is submitted.
        ResultKt.throwOnFailure(result);
        Event event = Event._4_SEC_WATCHED;
        PlayerState state = this.state;
        EventTrackerImpl.Callback callback = this.callback;
        // The reported state is the one captured when the lambda was built, not a fresh read of
        // the player.
        EventTrackerImpl.submitEvent(this.tracker, event, state, callback);
        // Returning Unit rather than COROUTINE_SUSPENDED marks the body as finished synchronously.
        return Unit.INSTANCE;
    }
}
