package viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Groups a ViewPager2 with a nested ImageFrameBinding under a FrameLayout root. No bind method
 * here, so callers build it directly.
 */
public final class PagerLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageFrameBinding imageFrame;
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final FrameLayout rootView;

    public PagerLayoutBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager, @NonNull ImageFrameBinding imageFrame) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.imageFrame = imageFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
