/*
 * Holds a ConstraintLayout screen with a NestedScrollView, a title, a subtitle and a RecyclerView,
 * set only through its constructor.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Fields come from arguments by position: the NestedScrollView becomes scrollView, the first
     * TextView titleView, the second subtitleView, and the RecyclerView recyclerView.
     */
    public ScrollListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull NestedScrollView nestedScrollView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RecyclerView recyclerView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.scrollView = nestedScrollView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.recyclerView = recyclerView2;
    }

    /**
     * Returns the ConstraintLayout passed first to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
