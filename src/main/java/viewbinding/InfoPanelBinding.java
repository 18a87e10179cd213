package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an info panel. The three TextViews are assigned in argument order label, value, caption,
 * around the LinearLayout in the third position.
 */
public final class InfoPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView captionView;

    public InfoPanelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.labelView = textView;
        this.detailsLayout = linearLayout;
        this.valueView = textView2;
        this.captionView = textView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
