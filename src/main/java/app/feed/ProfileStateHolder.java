/*
 * Holds a single untyped shared flow with no replay or buffer and no separate read-only view.
 */
package app.feed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;

public final class ProfileStateHolder {
    @NotNull
    public final MutableSharedFlow state = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public ProfileStateHolder() {
    }
}
