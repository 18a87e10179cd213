/*
 * Binds an existing preview feed view: finds the app bar and the header by id and binds the header
 * through its own binding.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the preview feed screen: an app bar holding the title header, above the child feed's
 * container.
 */
public final class FragmentPreviewFeedBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final PreviewFeedHeaderBinding collapsingHeader;

    public FragmentPreviewFeedBinding(@NonNull View rootView, @NonNull AppBarLayout appBar, @NonNull PreviewFeedHeaderBinding collapsingHeader) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingHeader = collapsingHeader;
    }

    @NonNull
    public static FragmentPreviewFeedBinding bind(@NonNull View view) {
        int i = R.id.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBar != null) {
            i = R.id.collapsingHeader;
            // The header is found as a plain view, since its own binding, not this one, checks the
            // header's children.
            View header = ViewBindings.findChildViewById(view, i);
            if (header != null) {
                return new FragmentPreviewFeedBinding(view, appBar, PreviewFeedHeaderBinding.bind(header));
            }
        }
        // i still holds the id that was not found, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
