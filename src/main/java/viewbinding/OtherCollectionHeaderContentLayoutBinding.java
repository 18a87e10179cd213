/*
 * Binds the views of an inflated header that shows an author's avatar, the author's name and a
 * collection's name, and checks that each one is present. The static bind looks up the three child
 * views by id in a fixed order and hands them, with the root cast to LinearLayout, to the
 * constructor. getRoot gives that root back.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the header of somebody else's collection: the author's avatar and name and the
 * collection's name.
 */
public final class OtherCollectionHeaderContentLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView authorAvatarImage;

    @NonNull
    public final TextView authorNameView;

    @NonNull
    public final TextView collectionNameView;

    public OtherCollectionHeaderContentLayoutBinding(@NonNull LinearLayout root, @NonNull ImageView authorAvatarImage,
            @NonNull TextView authorNameView, @NonNull TextView collectionNameView) {
        this.root = root;
        this.authorAvatarImage = authorAvatarImage;
        this.authorNameView = authorNameView;
        this.collectionNameView = collectionNameView;
    }

    /**
     * Binds an inflated other_collection_header_content_layout; throws when one of its views is
     * missing.
     */
    @NonNull
    public static OtherCollectionHeaderContentLayoutBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so when a lookup fails the exception below names
        // the first missing view, in the order avatar, author name, collection name.
        int id = R.id.author_avatar_image;
        ImageView avatar = ViewBindings.findChildViewById(view, id);
        if (avatar != null) {
            id = R.id.author_name_view;
            TextView authorName = ViewBindings.findChildViewById(view, id);
            if (authorName != null) {
                id = R.id.collection_name_view;
                TextView collectionName = ViewBindings.findChildViewById(view, id);
                if (collectionName != null) {
                    // The root itself must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new OtherCollectionHeaderContentLayoutBinding((LinearLayout) view, avatar, authorName, collectionName);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
