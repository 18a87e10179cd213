/*
 * Binds the five children of a business row layout to fields by id. bind looks them up in a fixed
 * order and stops at the first one missing, reporting it by resource name. The root itself must be
 * a LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.R;

/**
 * Binding of layout/item_business: a business row with its avatar, name, public id and the
 * subscribe and unsubscribe buttons.
 */
public final class BusinessItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView publicIdView;
    @NonNull
    public final Button subscribeButton;
    @NonNull
    public final Button unsubscribeButton;

    private BusinessItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView avatarImage, @NonNull TextView nameView,
            @NonNull TextView publicIdView, @NonNull Button subscribeButton, @NonNull Button unsubscribeButton) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
        this.publicIdView = publicIdView;
        this.subscribeButton = subscribeButton;
        this.unsubscribeButton = unsubscribeButton;
    }

    @NonNull
    public static BusinessItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, the exception
        // below names that view. For example, if the public id view is missing, the exception
        // names business_item_public_id and the two buttons are never looked up.
        int id = R.id.business_item_avatar;
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = R.id.business_item_name;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView != null) {
                id = R.id.business_item_public_id;
                TextView publicIdView = ViewBindings.findChildViewById(rootView, id);
                if (publicIdView != null) {
                    id = R.id.business_item_subscribe;
                    Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
                    if (subscribeButton != null) {
                        id = R.id.business_item_unsubscribe;
                        Button unsubscribeButton = ViewBindings.findChildViewById(rootView, id);
                        if (unsubscribeButton != null) {
                            // Reached only when all five children were found; the cast throws
                            // ClassCastException if the root is not a LinearLayout.
                            return new BusinessItemBinding((LinearLayout) rootView, avatarImage, nameView, publicIdView,
                                    subscribeButton, unsubscribeButton);
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the first id whose view was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root passed to bind, cast to LinearLayout.
        return rootLayout;
    }
}
