/*
 * Pairs a ShimmerFrameLayout root with a LinearLayout content, in the same shape as
 * ShimmerContentBinding, and has no bind method of its own.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.core.view.ShimmerFrameLayout;

public final class ShimmerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ShimmerFrameLayout rootView;

    /**
     * Stores both arguments unchecked; getRoot returns the first.
     */
    public ShimmerListBinding(@NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull LinearLayout linearLayout) {
        this.rootView = shimmerFrameLayout;
        this.content = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
