/*
 * A Disposable handle that, when cancelled, removes one stored listener from a
 * ValueListenerRegistry's listener set.
 */
package app.events;

import app.post.PageIndicatorProgressListener;

import app.core.Disposable;

public final class SubscriptionCancelable implements Disposable {

    public final ValueListenerRegistry registry;
    public final PageIndicatorProgressListener listener;

    public SubscriptionCancelable(
            ValueListenerRegistry registry,
            PageIndicatorProgressListener listener
    ) {

        this.registry = registry;
        this.listener = listener;
    }

    @Override
    public final void cancel() {

        ValueListenerRegistry registry = this.registry;
        PageIndicatorProgressListener listener = this.listener;

        // Removes by equality from the HashSet. Cancelling again does nothing, because the
        // listener is no longer present.
        registry.listeners.remove(listener);
    }
}
