package ui.blur;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;

/**
 * Attach listener that fires onIndexChanged on the AppBarCallback stored in appBar tag
 * (key=2131363093). On attach it removes itself from layout, then calls
 * callback.onIndexChanged(index).
 */
public final class AppBarIndexAttachListener implements View.OnAttachStateChangeListener {

    /**
     * layout carries this listener; appBar carries the callback tag; index is passed on unchanged.
     */
    public final AppBarLayout layout;
    public final AppBarLayout appBar;
    public final int index;

    public AppBarIndexAttachListener(AppBarLayout layout, AppBarLayout appBar, int index) {
        this.layout = layout;
        this.appBar = appBar;
        this.index = index;
    }

    @Override
    public void onViewAttachedToWindow(@NotNull View v) {
        // One-shot: removed before the callback runs, so re-attaching never repeats it.
        layout.removeOnAttachStateChangeListener(this);
        Object tag = appBar.getTag(2131363093);
        // Without an AppBarCallback in the tag the index change is dropped silently.
        AppBarCallback callback = tag instanceof AppBarCallback ? (AppBarCallback) tag : null;
        if (callback != null) {
            callback.onIndexChanged(index);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull View v) {
    }
}
