package collections.data;

import Mi.MutableSharedFlow;
import Mi.ReadonlySharedFlow;
import Mi.SharedFlowKt;
import hh.CoroutineSingletons;
import app.coroutines.ContinuationImpl;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class CollectionsEventBus {
    @NotNull
    public final MutableSharedFlow flow;
    @NotNull
    public final ReadonlySharedFlow readOnlyFlow;

    public CollectionsEventBus() {
        MutableSharedFlow mutableFlow;
        // No replay and no buffer: an emit waits for subscribers and is lost if none listen.
        mutableFlow = SharedFlowKt.a(0, 0, null, 7);
        flow = mutableFlow;
        // Read-only view so collectors cannot emit.
        readOnlyFlow = new ReadonlySharedFlow<>(flow);
    }

    public final Object emit(@NotNull List collectionIds, @NotNull ContinuationImpl cont) {
        Object emit = flow.emit(collectionIds, cont);
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.a;
    }
}
