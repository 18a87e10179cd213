/*
 * Holds a collapsing header made of a blurring coordinator root, an app bar and a nested
 * ActionBarBinding for the toolbar. The toolbar's own views are therefore reached through that
 * child binding, not through fields here.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.yandex.rhythm.core.view.BlurringCoordinatorLayout;

public final class CollapsingHeaderBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ActionBarBinding toolbar;

    @NonNull
    public final BlurringCoordinatorLayout rootView;

    public CollapsingHeaderBinding(@NonNull BlurringCoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull ActionBarBinding toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
