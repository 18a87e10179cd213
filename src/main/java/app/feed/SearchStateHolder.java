package app.feed;

import flow.FlowFactory;
import flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Both fields reference one flow; stateView offers no read-only protection.
 */
public final class SearchStateHolder {
    @NotNull
    public final MutableSharedFlow state;
    @NotNull
    public final MutableSharedFlow stateView;

    public SearchStateHolder() {
        // Same flow construction as the other state holders in this package.
        MutableSharedFlow state = FlowFactory.create(0, 0, null, 7);
        this.state = state;
        this.stateView = state;
    }
}
