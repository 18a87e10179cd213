/*
 * Holds the views of a screen that hosts fragments: a FragmentContainerView and an icon inside a
 * CoordinatorLayout root. All are passed in by the caller and exposed as final fields, and getRoot
 * returns the coordinator so it can be attached to a parent.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final ImageView icon;

    @NonNull
    public final CoordinatorLayout rootView;

    public FragmentHostBinding(@NonNull CoordinatorLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
