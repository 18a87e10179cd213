/*
 * Binds a LinearLayout row containing a nested LinearLayout and a title TextView; bind finds both
 * or throws naming the missing one.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplitRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleView;

    /**
     * The outer LinearLayout comes first and the inner one second. Both share a type, so swapping
     * them compiles and swaps rootView with contentLayout.
     */
    public SplitRowBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.contentLayout = linearLayout2;
        this.titleView = textView;
    }

    @NonNull
    public static SplitRowBinding bind(@NonNull View view) {
        // i is updated before each lookup, so the throw reports contentLayout or titleView,
        // whichever was absent.
        int i = R.id.contentLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.titleView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root is cast to LinearLayout last, so a root of another class fails with
                // ClassCastException only after both lookups succeed.
                return new SplitRowBinding((LinearLayout) view, linearLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
