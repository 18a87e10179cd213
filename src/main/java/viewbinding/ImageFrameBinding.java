/*
 * Wraps a FrameLayout root and the single ShapeableImageView inside it. PagerLayoutBinding builds
 * one of these for its nested image frame, and getRoot returns the frame.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final FrameLayout rootView;

    public ImageFrameBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
