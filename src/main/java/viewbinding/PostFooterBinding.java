/*
 * Binds a post footer laid out in a ConstraintLayout: an image, an icon, title, subtitle and date
 * texts, and a badge icon. bind looks up seven children in a fixed order; one of them, the view
 * with the ID held in companyIconId, is only checked and not kept. The nested ifs record in
 * missingId which lookup failed, and the single throw at the end turns it into a readable resource
 * name.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class PostFooterBinding implements ViewBinding {
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes the views in the order image, icon, title, subtitle, date, badge, matching the call in
     * bind.
     */
    public PostFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image, @NonNull ImageView icon, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull TextView dateText, @NonNull ImageView badgeIcon) {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.badgeIcon = badgeIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PostFooterBinding bind(@NonNull View rootView) {
        // Preset to the first ID, so the outermost failure needs no else branch.
        int missingId = 2131361958;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131361958);
        if (image != null) {
            int companyIconId = 2131361959;
            // Presence check only; the returned view is not stored, but its absence still makes
            // bind throw.
            if (((ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131361959)) != null) {
                int iconId = 2131362069;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362069);
                if (icon != null) {
                    int titleTextId = 2131362880;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362880);
                    if (titleText != null) {
                        int subtitleTextId = 2131362881;
                        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362881);
                        if (subtitleText != null) {
                            int dateTextId = 2131363064;
                            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, 2131363064);
                            if (dateText != null) {
                                // The badge icon uses the same ID value as the badge icon in
                                // PostMediaBinding, so both layouts refer to the same resource
                                // name.
                                int badgeIconId = 2131363211;
                                ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363211);
                                if (badgeIcon != null) {
                                    // Reached only after all seven lookups succeed; the root cast
                                    // requires a ConstraintLayout.
                                    return new PostFooterBinding((ConstraintLayout) rootView, image, icon, titleText, subtitleText, dateText, badgeIcon);
                                }
                                missingId = badgeIconId;
                            } else {
                                missingId = dateTextId;
                            }
                        } else {
                            missingId = subtitleTextId;
                        }
                    } else {
                        missingId = titleTextId;
                    }
                } else {
                    missingId = iconId;
                }
            } else {
                missingId = companyIconId;
            }
        }
        // Example: image and company icon found but icon missing gives missingId = iconId, so the
        // message names that resource and the title texts are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
