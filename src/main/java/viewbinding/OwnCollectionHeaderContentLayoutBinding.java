/*
 * Binds the views of an inflated header that shows a collection's title and its status as both
 * text and icon. bind looks up the title text, the status text and the status icon by id, in that
 * order. Only when all three are found does it pass them, with the root cast to LinearLayout, to
 * the constructor. getRoot returns that root.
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
 * Holds the header of the user's own collection: its title and its publication status.
 */
public final class OwnCollectionHeaderContentLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView collectionStatusText;

    @NonNull
    public final ImageView collectionStatusIcon;

    public OwnCollectionHeaderContentLayoutBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
            @NonNull TextView collectionStatusText, @NonNull ImageView collectionStatusIcon) {
        this.root = root;
        this.titleText = titleText;
        this.collectionStatusText = collectionStatusText;
        this.collectionStatusIcon = collectionStatusIcon;
    }

    /**
     * Binds an inflated own_collection_header_content_layout; throws when one of its views is
     * missing.
     */
    @NonNull
    public static OwnCollectionHeaderContentLayoutBinding bind(@NonNull View view) {
        // Each step overwrites id before its lookup, so after the first null the throw reports
        // exactly that view's resource name and no later lookup runs.
        int id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.collection_status_text;
            TextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText != null) {
                id = R.id.collection_status_icon;
                ImageView statusIcon = ViewBindings.findChildViewById(view, id);
                if (statusIcon != null) {
                    // A root that is not a LinearLayout fails here with ClassCastException.
                    return new OwnCollectionHeaderContentLayoutBinding((LinearLayout) view, titleText, statusText, statusIcon);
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
