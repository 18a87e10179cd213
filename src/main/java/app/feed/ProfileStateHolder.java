package app.feed;

import flow.FlowFactory;
import flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes only the flow itself, with no separate view field.
 */
public final class ProfileStateHolder {
    @NotNull
    public final MutableSharedFlow state = FlowFactory.create(0, 0, null, 7);

    public ProfileStateHolder() {
    }
}
