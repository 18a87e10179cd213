/*
 * Binds a LinearLayout holding three AppCompatTextViews, first, second and third; bind finds them
 * in that order and throws naming the first one absent.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class TextTripleBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView firstView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView secondView;
    @NonNull
    public final AppCompatTextView thirdView;

    /**
     * The three text views are assigned purely by position, so callers of the public constructor
     * must keep first, second, third order.
     */
    public TextTripleBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3) {
        this.rootView = linearLayout;
        this.firstView = appCompatTextView;
        this.secondView = appCompatTextView2;
        this.thirdView = appCompatTextView3;
    }

    @NonNull
    public static TextTripleBinding bind(@NonNull View view) {
        // i carries the current ID; if second_view is missing, first_view was found and the
        // message names second_view.
        int i = R.id.first_view;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.second_view;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView2 != null) {
                i = R.id.third_view;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView3 != null) {
                    // The root cast comes after all lookups, so a root that is not a LinearLayout
                    // fails with ClassCastException once the three children exist.
                    return new TextTripleBinding((LinearLayout) view, appCompatTextView, appCompatTextView2, appCompatTextView3);
                }
            }
        }
        // getResourceName is called only here, on failure, to turn the int ID into its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
