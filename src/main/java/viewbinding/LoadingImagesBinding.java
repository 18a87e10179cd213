/*
 * Binds a layout with a main shaped image, a loading indicator and four further image views under
 * a ConstraintLayout root. bind searches for each child in a fixed order and returns a binding
 * only when all six are found. The first absent child ends the search with a NullPointerException
 * that names its resource. The constructor can also be called directly with views already in hand.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.yandex.rhythm.R;
import com.yandex.rhythm.core.view.LoadingView;

public final class LoadingImagesBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final LoadingView imageLoadingView;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final ConstraintLayout rootView;

    public LoadingImagesBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image, @NonNull LoadingView loadingView, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage) {
        this.rootView = rootView;
        this.image = image;
        this.imageLoadingView = loadingView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
    }

    @NonNull
    public static LoadingImagesBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup, so if the chain stops, the error below
        // names exactly the view that was not found.
        int id = R.id.image;
        // findChildViewById searches the views below the root, not the root itself, and returns
        // null when nothing matches.
        ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.image_loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
                id = R.id.first_image;
                ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
                if (firstImage != null) {
                    id = R.id.second_image;
                    ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                    if (secondImage != null) {
                        id = R.id.third_image;
                        ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
                        if (thirdImage != null) {
                            id = R.id.fourth_image;
                            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
                            if (fourthImage != null) {
                                // Reached only when all six lookups succeed; the cast requires the
                                // root to be a ConstraintLayout.
                                return new LoadingImagesBinding((ConstraintLayout) rootView, image, loadingView, firstImage, secondImage, thirdImage, fourthImage);
                            }
                        }
                    }
                }
            }
        }
        // Example: if first_image is absent, id was last set to R.id.first_image, so the message
        // names that resource and the second to fourth images are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
