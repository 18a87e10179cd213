/*
 * Binds a profile header: an avatar, a title text and a subtitle text under a ConstraintLayout
 * root. bind finds them in that order and records in missingId the ID of any lookup that fails, so
 * the final exception can name it.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    public ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatar, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        // Preset to the avatar ID; each nested else below replaces it with the ID that was not
        // found.
        int missingId = 2131361947;
        ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131361947);
        if (avatar != null) {
            int titleTextId = 2131361949;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131361949);
            if (titleText != null) {
                // This subtitle ID has the same value as the title text ID in TitleIconBinding, so
                // the two layouts refer to the same resource name.
                int subtitleTextId = 2131362102;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362102);
                if (subtitleText != null) {
                    return new ProfileHeaderBinding((ConstraintLayout) rootView, avatar, titleText, subtitleText);
                }
                missingId = subtitleTextId;
            } else {
                missingId = titleTextId;
            }
        }
        // Example: with avatar and title present and subtitle absent, missingId becomes
        // subtitleTextId and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
