package ui.blur;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Attach listener that defers ViewBlurBinder registration until the view is attached.
 * On attach it removes itself, then adds the binder's OnLayoutChangeListener.
 */
public final class LayoutChangeAttachListener implements View.OnAttachStateChangeListener {

    public final View view;
    public final ViewBlurBinder tracker;

    public LayoutChangeAttachListener(View view, ViewBlurBinder tracker) {
        this.view = view;
        this.tracker = tracker;
    }

    @Override
    public void onViewAttachedToWindow(@NotNull View v) {
        // Removing first makes this a one-shot listener, so a later re-attach never adds the
        // layout listener twice.
        view.removeOnAttachStateChangeListener(this);
        tracker.view.addOnLayoutChangeListener(tracker.layoutChangeListener);
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull View v) {
    }
}
