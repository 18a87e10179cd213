/*
 * Binds the media block of a post: a shaped image, a title text and a badge icon under a
 * ConstraintLayout root. bind finds the three children in that order and builds the binding only
 * when all exist. Otherwise it throws with the resource name of the first one missing.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class PostMediaBinding implements ViewBinding {
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    public PostMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image, @NonNull TextView titleText, @NonNull ImageView badgeIcon) {
        this.rootView = rootView;
        this.image = image;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PostMediaBinding bind(@NonNull View rootView) {
        // Defaults to the image ID, which is reported if the very first lookup fails.
        int missingId = 2131362005;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131362005);
        if (image != null) {
            int titleTextId = 2131362010;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362010);
            if (titleText != null) {
                // The cast happens before the badge lookup, so a root that is not a
                // ConstraintLayout throws ClassCastException even when the badge is missing.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                int badgeIconId = 2131363211;
                ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363211);
                if (badgeIcon != null) {
                    return new PostMediaBinding(constraintLayout, image, titleText, badgeIcon);
                }
                missingId = badgeIconId;
            } else {
                missingId = titleTextId;
            }
        }
        // Example: a missing title sets missingId to titleTextId before the badge is ever
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
