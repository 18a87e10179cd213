/*
 * Binds a post author header: an avatar, a name text and a date text under a ConstraintLayout
 * root. bind checks four children in turn, one of them a publisher image that must be present but
 * is not stored in any field. It throws a NullPointerException naming the first child it cannot
 * find.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.feed.impl.views.PostAuthorAvatarImageView;

public final class PostAuthorBinding implements ViewBinding {
    @NonNull
    public final PostAuthorAvatarImageView avatar;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView nameText;

    @NonNull
    public final ConstraintLayout rootView;

    public PostAuthorBinding(@NonNull ConstraintLayout rootView, @NonNull PostAuthorAvatarImageView avatar, @NonNull TextView nameText, @NonNull TextView dateText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PostAuthorBinding bind(@NonNull View rootView) {
        // Starts as the avatar ID, so a missing avatar is reported with no further assignment;
        // each later branch overwrites it with the ID that failed.
        int missingId = 2131361946;
        PostAuthorAvatarImageView avatar = (PostAuthorAvatarImageView) ViewBindings.findChildViewById(rootView, 2131361946);
        if (avatar != null) {
            int nameTextId = 2131361948;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131361948);
            if (nameText != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                int publisherImageId = 2131362874;
                // Only presence is checked here and the found view is discarded, yet its absence
                // from the layout still makes bind fail.
                if (((ImageView) ViewBindings.findChildViewById(rootView, 2131362874)) != null) {
                    int dateTextId = 2131363004;
                    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, 2131363004);
                    if (dateText != null) {
                        return new PostAuthorBinding(constraintLayout, avatar, nameText, dateText);
                    }
                    // Example: avatar, name and publisher image found but date text missing leaves
                    // missingId equal to dateTextId.
                    missingId = dateTextId;
                } else {
                    missingId = publisherImageId;
                }
            } else {
                missingId = nameTextId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
