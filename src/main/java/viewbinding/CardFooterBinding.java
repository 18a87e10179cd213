/*
 * Groups the views of a card footer: an image, an icon, and title and subtitle texts inside a
 * ConstraintLayout root. Each view is stored once in a final field by the constructor, so callers
 * build it directly from views they have already found.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardFooterBinding implements ViewBinding {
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

    public CardFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image, @NonNull ImageView icon, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the same root passed to the constructor, typed as View to meet the ViewBinding
     * contract.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
