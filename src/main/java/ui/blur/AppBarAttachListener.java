package ui.blur;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;

/**
 * Attach listener that fires onAttach on the AppBarCallback stored in appBar tag
 * (key=2131363093). On attach it removes itself from layout, then calls
 * callback.onAttach().
 */
public final class AppBarAttachListener implements View.OnAttachStateChangeListener {

    /**
     * layout is where this listener is registered; appBar holds the callback tag.
     */
    public final AppBarLayout layout;
    public final AppBarLayout appBar;

    public AppBarAttachListener(AppBarLayout layout, AppBarLayout appBar) {
        this.layout = layout;
        this.appBar = appBar;
    }

    @Override
    public void onViewAttachedToWindow(@NotNull View v) {
        // Detach first so the callback fires at most once per registration.
        layout.removeOnAttachStateChangeListener(this);
        // The tag may be missing or of another type; then nothing is called.
        Object tag = appBar.getTag(2131363093);
        AppBarCallback callback = tag instanceof AppBarCallback ? (AppBarCallback) tag : null;
        if (callback != null) {
            callback.onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull View v) {
    }
}
