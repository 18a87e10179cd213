/*
 * Holds a shared flow of strings without replay or buffer; state and stateView are one instance,
 * so emitters suspend until subscribers take each value.
 */
package app.feed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;

public final class PostStateHolder {
    @NotNull
    public final MutableSharedFlow<String> state;
    @NotNull
    public final MutableSharedFlow<String> stateView;

    public PostStateHolder() {
        MutableSharedFlow<String> state = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.state = state;
        this.stateView = state;
    }
}
