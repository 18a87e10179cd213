package visibility;

import android.view.View;

import observers.ObserverList;

/**
 * Visibility state of one view: it counts as visible to the user while it was last set visible
 * and is shown on screen. Listeners are kept in an observer list that may change while it is
 * iterated.
 */
public final class VisibilityTracker {
    public final View view;
    public final ObserverList<AttachCallbacks.Listener> callbacks = new ObserverList<>();
    public final ObserverList.RewindableIterator<AttachCallbacks.Listener> observerIterator =
            callbacks.rewindableIterator();
    public boolean visibleToUser;

    public VisibilityTracker(View view) {
        this.view = view;
    }

    public boolean computeVisible() {
        return visibleToUser && view.isShown();
    }
}
