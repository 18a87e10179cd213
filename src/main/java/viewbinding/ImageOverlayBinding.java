/*
 * Holds an icon placed over a shaped image inside a FrameLayout root. The constructor stores the
 * three views as given, in the order root, icon, image, and getRoot returns the frame for callers
 * that attach or measure it.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final FrameLayout rootView;

    public ImageOverlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon, @NonNull ShapeableImageView image) {
        this.rootView = rootView;
        this.icon = icon;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
