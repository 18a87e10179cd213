/*
 * Binds a FrameLayout that holds a ViewPager2 and a nested image frame. bind builds an
 * ImageFrameBinding for the frame first, then the outer binding around both.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.yandex.rhythm.R;

public final class PagerLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageFrameBinding imageFrame;
    @NonNull
    public final ViewPager2 fakePager;

    @NonNull
    public final FrameLayout rootView;

    public PagerLayoutBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager, @NonNull ImageFrameBinding imageFrame) {
        this.rootView = rootView;
        this.fakePager = viewPager;
        this.imageFrame = imageFrame;
    }

    /** Binds res/layout/pager_layout.xml, whose root is [view]. */
    @NonNull
    public static PagerLayoutBinding bind(View view) {
        // The image is searched inside the image frame rather than the whole root, so only an
        // image under that frame is bound.
        FrameLayout frame = view.findViewById(R.id.image_frame);
        ImageFrameBinding imageFrame = new ImageFrameBinding(frame, (ShapeableImageView) frame.findViewById(R.id.image));
        // The argument order differs from the field order: the pager comes second and the image
        // frame binding third.
        return new PagerLayoutBinding((FrameLayout) view, view.findViewById(R.id.fake_pager), imageFrame);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
