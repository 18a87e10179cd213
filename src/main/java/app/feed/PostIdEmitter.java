/*
 * Publishes post ids to subscribers through an unbuffered shared flow, exposed as both state and
 * stateView.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.reaction.ReactionHandler;

import kotlin.Unit;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;

public final class PostIdEmitter implements ReactionHandler {
    @NotNull
    public final MutableSharedFlow<String> state;
    @NotNull
    public final MutableSharedFlow<String> stateView;

    public PostIdEmitter() {
        MutableSharedFlow<String> state = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.state = state;
        this.stateView = state;
    }

    @Override  // app.reaction.ReactionHandler
    public final Object emit(@NotNull String postId, @NotNull Continuation continuation) {
        Object result;
        MutableSharedFlow<String> mutableFlow = this.state;
        // With no buffer and SUSPEND overflow, emit waits until every current subscriber takes the
        // id; with no subscribers it returns at once and the id is dropped.
        result = mutableFlow.emit(postId, continuation);
        // The suspension marker is passed up unchanged so that the caller suspends too.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
