package ui.blur;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Attach listener that defers BlurInsetsController.layoutListener registration until the
 * view is actually attached to a window.
 */
public final class BlurLayoutAttachListener implements View.OnAttachStateChangeListener {

    public final View view;
    public final BlurInsetsController tracker;

    public BlurLayoutAttachListener(View view, BlurInsetsController tracker) {
        this.view = view;
        this.tracker = tracker;
    }

    @Override
    public void onViewAttachedToWindow(@NotNull View v) {
        // Removing itself first keeps the layout listener from being added again on later
        // attaches.
        view.removeOnAttachStateChangeListener(this);
        tracker.view.addOnLayoutChangeListener(tracker.layoutListener);
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull View v) {
    }
}
