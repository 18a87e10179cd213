package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.core.view.ShimmerFrameLayout;

/**
 * Holds a shimmer card layout: a shimmer root around one LinearLayout content. Fields are fixed
 * once constructed.
 */
public final class ShimmerCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ShimmerFrameLayout rootView;

    public ShimmerCardBinding(@NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull LinearLayout linearLayout) {
        this.rootView = shimmerFrameLayout;
        this.content = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
