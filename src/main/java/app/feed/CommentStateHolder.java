/*
 * Holds one shared flow of string lists with no replay and no buffer, so an emit suspends until
 * every subscriber takes the value and is dropped when none listen.
 */
package app.feed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;

public final class CommentStateHolder {
    @NotNull
    public final MutableSharedFlow<java.util.List<String>> state;
    @NotNull
    public final MutableSharedFlow<java.util.List<String>> stateView;

    public CommentStateHolder() {
        MutableSharedFlow<java.util.List<String>> state = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.state = state;
        this.stateView = state;
    }
}
