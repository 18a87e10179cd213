/*
 * Holds one untyped shared flow without replay or buffer; state and stateView point to the same
 * instance, so either can emit or collect.
 */
package app.feed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;

public final class FeedStateHolder {
    @NotNull
    public final MutableSharedFlow state;
    @NotNull
    public final MutableSharedFlow stateView;

    public FeedStateHolder() {
        MutableSharedFlow state = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.state = state;
        this.stateView = state;
    }
}
