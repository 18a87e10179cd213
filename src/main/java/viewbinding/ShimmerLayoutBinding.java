package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.core.view.ShimmerFrameLayout;

/**
 * The root is a ShimmerFrameLayout and content is the ConstraintLayout inside it.
 */
public final class ShimmerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ShimmerFrameLayout rootView;

    public ShimmerLayoutBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ConstraintLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
