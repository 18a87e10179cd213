package app.feed;

import flow.FlowFactory;
import flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;

/**
 * The public view is the same flow instance, so anything holding it can also emit.
 */
public final class FeedStateHolder {
    @NotNull
    public final MutableSharedFlow state;
    @NotNull
    public final MutableSharedFlow stateView;

    public FeedStateHolder() {
        // Same flow construction as the other state holders in this package.
        MutableSharedFlow state = FlowFactory.create(0, 0, null, 7);
        this.state = state;
        this.stateView = state;
    }
}
