package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds an app bar pager screen rooted at a SwipeRefreshLayout. errorView is a ConstraintLayout
 * and toolbarTitle is a Toolbar.
 */
public final class AppBarPagerBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final Toolbar toolbarTitle;
    @NonNull
    public final ConstraintLayout errorView;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final SwipeRefreshLayout rootView;
    @NonNull
    public final ViewPager2 viewPager2;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The first ImageView, the footer binding, the second ConstraintLayout and the TextView are
     * accepted but not stored. imageView2 becomes imageView, imageView3 becomes iconView, and
     * imageView4 becomes actionIcon. The third ConstraintLayout, not the second, becomes
     * errorView.
     */
    public AppBarPagerBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView imageView, @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull Toolbar toolbar2, @NonNull PostFooterBinding postFooterBinding, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout3, @NonNull ProgressBar progressBar, @NonNull ImageView imageView4, @NonNull ViewPager2 viewPager2, @NonNull SwipeRefreshLayout swipeRefreshLayout2) {
        this.rootView = swipeRefreshLayout;
        this.appBar = appBarLayout;
        this.toolbar = toolbar;
        this.imageView = imageView2;
        this.iconView = imageView3;
        this.contentLayout = constraintLayout;
        this.divider = view;
        this.toolbarTitle = toolbar2;
        this.errorView = constraintLayout3;
        this.progressBar = progressBar;
        this.actionIcon = imageView4;
        this.viewPager2 = viewPager2;
        this.refreshLayout = swipeRefreshLayout2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
