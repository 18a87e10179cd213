package collections.data;

import Mi.MutableSharedFlow;
import Mi.SharedFlowKt;
import app.reaction.ReactionEventSink;
import hh.CoroutineSingletons;
import app.coroutines.ContinuationImpl;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class CollectionEventEmitter implements ReactionEventSink {
    @NotNull
    public final MutableSharedFlow sharedFlow;
    @NotNull
    public final MutableSharedFlow flow;

    public CollectionEventEmitter() {
        // No replay and no extra buffer, so events emitted with no subscriber are dropped.
        sharedFlow = SharedFlowKt.a(0, 0, null, 7);
        flow = sharedFlow;
    }

    @Override
    public final Object emit(@NotNull String event,@NotNull ContinuationImpl cont) {
        Object objEmit = sharedFlow.emit(event,cont);
        // Passes a suspension through, otherwise reports completion as Unit.
        return objEmit == CoroutineSingletons.COROUTINE_SUSPENDED ? objEmit : Unit.a;
    }
}
