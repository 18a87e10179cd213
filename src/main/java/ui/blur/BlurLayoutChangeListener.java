package ui.blur;

import android.view.View;

/**
 * Layout change listener that makes its callback recompute the blur insets after every layout of
 * the view it is added to.
 */
public final class BlurLayoutChangeListener implements View.OnLayoutChangeListener {
    private final AppBarCallback callback;

    public BlurLayoutChangeListener(AppBarCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        callback.onDetach();
    }
}
