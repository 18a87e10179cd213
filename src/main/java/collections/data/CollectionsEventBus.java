/*
 * Broadcasts lists of collection ids to collectors of readOnlyFlow. emit pushes into the backing
 * MutableSharedFlow, which has no replay and no buffer. A list sent while nobody collects is lost;
 * otherwise emit suspends until each collector takes it.
 */
package collections.data;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class CollectionsEventBus {
    @NotNull
    public final MutableSharedFlow<List<String>> flow;
    @NotNull
    public final SharedFlow<List<String>> readOnlyFlow;

    public CollectionsEventBus() {
        MutableSharedFlow<List<String>> mutableFlow;
        mutableFlow = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        flow = mutableFlow;
        // asSharedFlow gives collectors a view without the emit methods of the mutable flow.
        readOnlyFlow = FlowKt.asSharedFlow(flow);
    }

    public final Object emit(@NotNull List<String> collectionIds, @NotNull Continuation<? super Unit> cont) {
        Object emit = flow.emit(collectionIds, cont);
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
