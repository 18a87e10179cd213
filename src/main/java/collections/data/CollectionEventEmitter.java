/*
 * Relays String events from emit to the getChanges flow through one MutableSharedFlow with no
 * replay and no buffer. An event sent while nobody collects is dropped; otherwise emit suspends
 * until every current collector has taken it.
 */
package collections.data;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import app.reaction.ReactionHandler;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class CollectionEventEmitter implements ReactionHandler {
    @NotNull
    public final MutableSharedFlow sharedFlow;
    @NotNull
    public final MutableSharedFlow flow;

    public CollectionEventEmitter() {
        sharedFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        flow = sharedFlow;
    }

    /** The ids of the collections whose reaction changed, as they come. */
    @SuppressWarnings("unchecked")
    @NotNull
    public final kotlinx.coroutines.flow.Flow<String> getChanges() {
        return (kotlinx.coroutines.flow.Flow<String>) flow;
    }

    @Override
    public final Object emit(@NotNull String event,@NotNull Continuation cont) {
        Object objEmit = sharedFlow.emit(event,cont);
        // The suspension marker is passed up unchanged so the caller suspends too; any other
        // result becomes Unit.
        return objEmit == CoroutineSingletons.COROUTINE_SUSPENDED ? objEmit : Unit.INSTANCE;
    }
}
