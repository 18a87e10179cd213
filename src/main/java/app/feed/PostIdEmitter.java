package app.feed;

import app.coroutines.ContinuationImpl;
import app.intrinsics.CoroutineSingletons;
import app.reaction.ReactionHandler;

import kotlin.Unit;

import flow.FlowFactory;
import flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;

public final class PostIdEmitter implements ReactionHandler {
    @NotNull
    public final MutableSharedFlow state;
    @NotNull
    public final MutableSharedFlow stateView;

    public PostIdEmitter() {
        MutableSharedFlow state = FlowFactory.create(0, 0, null, 7);
        this.state = state;
        this.stateView = state;
    }

    /**
     * Returns the suspension marker unchanged so the caller suspends; otherwise completes with
     * Unit once the id has been emitted.
     */
    @Override  // app.reaction.ReactionHandler
    public final Object emit(@NotNull String postId, @NotNull ContinuationImpl continuation) {
        Object result;
        MutableSharedFlow mutableFlow = this.state;
        result = mutableFlow.emit(postId, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
