/*
 * Binds a header made of a toolbar, a title and a subtitle found below a root of any View type.
 * bind finds the three by id in that order and returns the binding when all of them exist;
 * otherwise it throws, naming the first one missing. getRoot gives back the view passed to bind.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the preview feed's header: a toolbar with the screen title and subtitle under it.
 */
public final class PreviewFeedHeaderBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView screenTitle;
    @NonNull
    public final TextView screenSubtitle;

    public PreviewFeedHeaderBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull TextView screenTitle, @NonNull TextView screenSubtitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.screenTitle = screenTitle;
        this.screenSubtitle = screenSubtitle;
    }

    @NonNull
    public static PreviewFeedHeaderBinding bind(@NonNull View view) {
        // i tracks the id looked up last, and that is the one named in the exception when a lookup
        // returns null.
        int i = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
        if (toolbar != null) {
            i = R.id.screenTitle;
            TextView screenTitle = (TextView) ViewBindings.findChildViewById(view, i);
            if (screenTitle != null) {
                i = R.id.screenSubtitle;
                TextView screenSubtitle = (TextView) ViewBindings.findChildViewById(view, i);
                if (screenSubtitle != null) {
                    // No cast of the root is needed, since rootView is typed as View.
                    return new PreviewFeedHeaderBinding(view, toolbar, screenTitle, screenSubtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
