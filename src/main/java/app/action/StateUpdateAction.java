/*
 * Holds a feed event and its adapter delegate as a no-argument Kotlin function; each invoke sends
 * that same event to the delegate's feed observer.
 */
package app.action;

import analytics.events2.FeedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction implements Function0 {

    public final MediaItemAdapterDelegate owner;
    public final FeedEvent event;

    public StateUpdateAction(MediaItemAdapterDelegate owner, FeedEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        owner.feedObserver.dispatch(event);
        return Unit.INSTANCE;
    }
}
