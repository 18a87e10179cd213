/*
 * Wraps a ShimmerFrameLayout root and its LinearLayout content, built either directly or by bind
 * from an inflated view.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.core.view.ShimmerFrameLayout;
import com.yandex.rhythm.R;

public final class ShimmerCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ShimmerFrameLayout rootView;

    public ShimmerCardBinding(@NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull LinearLayout linearLayout) {
        this.rootView = shimmerFrameLayout;
        this.content = linearLayout;
    }

    /**
     * Binds an inflated item_shimmer_card layout; throws when the content is missing.
     */
    @NonNull
    public static ShimmerCardBinding bind(@NonNull View view) {
        // The ID is kept in a variable so the failure message resolves the same ID that was
        // searched.
        int id = R.id.content;
        LinearLayout content = ViewBindings.findChildViewById(view, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root cast happens after the lookup, so a missing content reports its ID even when
        // the root is not a ShimmerFrameLayout.
        return new ShimmerCardBinding((ShimmerFrameLayout) view, content);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
