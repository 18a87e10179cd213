/*
 * Holds typed references to a collapsing list screen rooted at a BlurringCoordinatorLayout. It has
 * no bind method: callers build it through the public constructor, which stores each argument as
 * given, and getRoot returns the coordinator.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.yandex.rhythm.core.view.BlurringCoordinatorLayout;
import com.yandex.rhythm.core.view.SearchTextInputView;

public final class CollapsingListBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Holds the RecyclerView argument; the BlurringCoordinatorLayout is kept in rootView.
     */
    @NonNull
    public final RecyclerView coordinator;
    @NonNull
    public final BlurringCoordinatorLayout rootView;
    @NonNull
    public final SearchTextInputView searchInput;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider;

    /**
     * Arguments are matched by position. The divider parameter is a plain View, so any view passed
     * in that slot compiles and becomes divider.
     */
    public CollapsingListBinding(@NonNull BlurringCoordinatorLayout blurringCoordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull SearchTextInputView searchTextInputView, @NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = blurringCoordinatorLayout;
        this.appBar = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.searchInput = searchTextInputView;
        this.contentLayout = constraintLayout;
        this.divider = view;
        this.coordinator = recyclerView;
    }

    /**
     * Satisfies ViewBinding with rootView, the coordinator passed first to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
