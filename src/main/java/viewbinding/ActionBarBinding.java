/*
 * Binds a toolbar layout whose root Toolbar contains title and subtitle TextViews, and fails with
 * the resource name of the first child it cannot find.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding implements ViewBinding {
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar rootView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * bind passes the same root Toolbar as both toolbar2 and toolbar3, so rootView and toolbar end
     * up as one object.
     */
    public ActionBarBinding(@NonNull Toolbar toolbar2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull Toolbar toolbar3) {
        this.rootView = toolbar2;
        this.title = textView;
        this.subtitle = textView2;
        this.toolbar = toolbar3;
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View view) {
        // i tracks the ID being searched, so the single throw below names whichever lookup
        // returned null: title first, then subtitle.
        int i = R.id.action_bar_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.subtitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                // The Toolbar cast runs only after both children are found, so a root that is not
                // a Toolbar fails with ClassCastException rather than the missing-view message.
                return new ActionBarBinding((Toolbar) view, textView, textView2, (Toolbar) view);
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
