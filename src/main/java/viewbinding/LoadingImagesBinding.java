package viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.yandex.rhythm.core.view.LoadingView;

/**
 * Binds a ConstraintLayout with one main image and four ImageViews.
 */
public final class LoadingImagesBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView image;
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

    /**
     * The loadingView argument is accepted but not stored, so callers cannot reach it through this
     * binding.
     */
    public LoadingImagesBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image, @NonNull LoadingView loadingView, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage) {
        this.rootView = rootView;
        this.image = image;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
