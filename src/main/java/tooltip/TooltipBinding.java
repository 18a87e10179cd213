/*
 * Finds the tooltip layout's arrow and text views once and keeps them in final fields. A new
 * layout can be inflated with inflate, or bind can be used on a view inflated elsewhere.
 */
package tooltip;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import viewbinding.R;

/**
 * Binds the tooltip bubble (layout tooltip): the arrow above the text and the text itself.
 */
public final class TooltipBinding implements ViewBinding {
    @NonNull
    public final View arrowView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tooltipText;

    public TooltipBinding(@NonNull LinearLayout rootView, @NonNull View arrowView, @NonNull TextView tooltipText) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.tooltipText = tooltipText;
    }

    @NonNull
    public static TooltipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the inflated view stays unattached; the caller
        // must add the root where it belongs.
        return bind(inflater.inflate(R.layout.tooltip, null, false));
    }

    @NonNull
    public static TooltipBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so the exception names whichever view was missing
        // first: the arrow, or the text if the arrow was found.
        int i = R.id.tooltip_arrow;
        View arrow = ViewBindings.findChildViewById(view, i);
        if (arrow != null) {
            i = R.id.tooltip_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The cast requires the layout's root to be a LinearLayout; any other root throws
                // ClassCastException here.
                return new TooltipBinding((LinearLayout) view, arrow, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
