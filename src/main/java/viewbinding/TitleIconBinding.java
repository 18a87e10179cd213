/*
 * Binds a row with a title text, an icon image and a subtitle text under a ConstraintLayout root.
 * bind looks up the three in that order, and missingId carries the ID of the failing lookup to the
 * single throw at the end.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleIconBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    public TitleIconBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TitleIconBinding bind(@NonNull View rootView) {
        // Starts at the title ID, which is reported if the first lookup fails; later branches
        // overwrite it.
        int missingId = 2131362102;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362102);
        if (titleText != null) {
            int iconImageId = 2131362104;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362104);
            if (iconImage != null) {
                int subtitleTextId = 2131362105;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362105);
                if (subtitleText != null) {
                    // The constructor order is root, title, icon, subtitle, matching the lookup
                    // order.
                    return new TitleIconBinding((ConstraintLayout) rootView, titleText, iconImage, subtitleText);
                }
                missingId = subtitleTextId;
            } else {
                missingId = iconImageId;
            }
        }
        // Example: title found but icon missing sets missingId to iconImageId, and the subtitle is
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
