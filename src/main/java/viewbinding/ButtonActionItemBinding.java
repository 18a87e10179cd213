/*
 * Inflates or binds the button action row layout and finds its three child views by id, failing
 * with the missing id's name when one is absent.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one row of the button actions sheet: an icon, the title and an icon at the right end.
 */
public final class ButtonActionItemBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;

    private ButtonActionItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.icon = imageView;
        this.rightIcon = imageView2;
        this.title = textView;
    }

    @NonNull
    public static ButtonActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so the view bound is always the row's root, not
        // the parent.
        View root = inflater.inflate(R.layout.button_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonActionItemBinding bind(@NonNull View view) {
        // i holds the id being looked up, so after a miss it names the first absent view in the
        // exception.
        int i = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.rightIcon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // The root itself must be a LinearLayout; the cast throws otherwise.
                    return new ButtonActionItemBinding((LinearLayout) view, imageView, imageView2, textView);
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
