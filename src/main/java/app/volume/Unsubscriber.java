/*
 * Cancels one of two kinds of subscription, chosen by kind at construction: kind 0 removes a
 * ModeChangeListener from a VolumeChangeObserver, and any other kind detaches a page callback from
 * a FeedPostPresenter's slider. target and payload must have the types that the chosen branch
 * casts them to.
 */
package app.volume;

import app.core.Disposable;
import app.post.ModeChangeListener;

import logging.Logger;

import feed.post.ui.FeedPostPresenter;
import feed.post.ui.PostPageChangeCallback;

import java.util.Set;

public final class Unsubscriber implements Disposable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public Unsubscriber(Object volumeChangeObserver, int kind, Object o) {
        this.kind = kind;
        target = volumeChangeObserver;
        payload = o;
    }

    @Override
    public final void cancel() {
        switch (kind) {
            case 0: {
                VolumeChangeObserver observer = (VolumeChangeObserver) this.target;
                Set set = observer.getListeners();
                set.remove((ModeChangeListener) payload);
                // The receiver is unregistered only once the last listener is gone, so listeners
                // that remain keep receiving volume updates.
                if (set.isEmpty()) {
                    try {
                        observer.getActivity().unregisterReceiver(observer.getReceiver());
                    } catch (Exception receiverException) {
                        if (Logger.isEnabled()) {
                            Logger.e("VolumeChangeObserver", "Error during unregistering receiver", receiverException);
                        }
                    }
                }
                return;
            }
            default: {
                FeedPostPresenter feedPostPresenter = (FeedPostPresenter) this.target;
                feedPostPresenter.getBinding().sliderPager.unregisterOnPageChangeCallback((PostPageChangeCallback) payload);
                // Both page counters go back to 0 so that a later subscription starts from the
                // first page.
                feedPostPresenter.setCurrentPage(0);
                feedPostPresenter.setLastPage(0);
                return;
            }
        }
    }
}
