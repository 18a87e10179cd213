/*
 * Binds a ConstraintLayout info panel with label, message and title TextViews and a LinearLayout
 * for action buttons. bind looks the four children up in sequence and throws naming the first
 * absent ID.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds an info panel. The three TextViews are assigned in argument order label, message, title,
 * around the LinearLayout in the third position.
 */
public final class InfoPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout buttonActionsContainer;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView titleView;

    public InfoPanelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.labelView = textView;
        this.buttonActionsContainer = linearLayout;
        this.messageView = textView2;
        this.titleView = textView3;
    }

    /**
     * Each lookup is nested inside the previous one's success, so at most one throw happens and it
     * reflects the latest ID tried.
     */
    @NonNull
    public static InfoPanelBinding bind(@NonNull View view) {
        // i is reassigned before each lookup; for example, if messageView is missing, i equals
        // R.id.messageView when control reaches the throw.
        int i = R.id.labelView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.buttonActionsContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.messageView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.titleView;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        // The root cast runs only after all four children are found, so a root of
                        // the wrong class fails here with ClassCastException.
                        return new InfoPanelBinding((ConstraintLayout) view, textView, linearLayout, textView2, textView3);
                    }
                }
            }
        }
        // getResourceName converts i to a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
