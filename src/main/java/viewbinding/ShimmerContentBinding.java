/*
 * Holds a ShimmerFrameLayout root and its LinearLayout content, created only through the
 * constructor because there is no bind method.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.core.view.ShimmerFrameLayout;

public final class ShimmerContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ShimmerFrameLayout rootView;

    /**
     * Arguments are stored as given with no checks; the LinearLayout becomes content.
     */
    public ShimmerContentBinding(@NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull LinearLayout linearLayout) {
        this.rootView = shimmerFrameLayout;
        this.content = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
