/*
 * Holds a FrameLayout-rooted overlay with an image, a content layout and an icon, built only
 * through its constructor.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout rootView;

    /**
     * The two ImageViews differ only by position: the first becomes imageView and the second
     * iconView, so swapping them compiles and swaps the fields.
     */
    public ImageOverlayBinding2(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView2) {
        this.rootView = frameLayout;
        this.imageView = imageView;
        this.contentLayout = constraintLayout;
        this.iconView = imageView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
