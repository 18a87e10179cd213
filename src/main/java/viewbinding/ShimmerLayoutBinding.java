/*
 * Binds a shimmer placeholder whose root is a ShimmerFrameLayout holding a ConstraintLayout
 * content child. inflate creates the layout without a parent and passes it to bind, which finds
 * the content by ID and wraps both views.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.R;

import com.yandex.rhythm.core.view.ShimmerFrameLayout;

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

    @NonNull
    public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false means the caller must add getRoot to a container itself,
        // and no parent-generated layout params are applied to the root.
        return bind(inflater.inflate(R.layout.item_feed_grid_shimmer, null, false));
    }

    @NonNull
    public static ShimmerLayoutBinding bind(@NonNull View view) {
        int id = R.id.content;
        ConstraintLayout content = ViewBindings.findChildViewById(view, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast requires the inflated root to be a ShimmerFrameLayout.
        return new ShimmerLayoutBinding((ShimmerFrameLayout) view, content);
    }
}
