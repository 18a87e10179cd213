package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.yandex.rhythm.core.view.ExpandableTextView;

/**
 * Holds a collapsing pager screen. Several field names do not match their types: coordinator is a
 * TabLayout, collapsingToolbar is a TextView, and tabs is a ProgressBar. Go by the assignments,
 * not the names.
 */
public final class CollapsingPagerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final View divider;
    @NonNull
    public final ExpandableTextView descriptionView;
    @NonNull
    public final TabLayout coordinator;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView collapsingToolbar;
    @NonNull
    public final SwipeRefreshLayout rootView;
    @NonNull
    public final ProgressBar tabs;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Of 23 arguments, only 14 are stored. The app bar, three TextViews, the second Toolbar, the
     * footer binding, the ConstraintLayout and two ImageViews are dropped. imageView2 becomes
     * imageView, imageView3 becomes iconView, and imageView5 becomes actionIcon.
     */
    public CollapsingPagerBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull Toolbar toolbar, @NonNull ImageView imageView, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView imageView2, @NonNull View view, @NonNull ExpandableTextView expandableTextView, @NonNull TextView textView2, @NonNull Toolbar toolbar2, @NonNull TabLayout tabLayout, @NonNull PostFooterBinding postFooterBinding, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView3, @NonNull ViewPager2 viewPager2, @NonNull TextView textView3, @NonNull ProgressBar progressBar, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull TextView textView4, @NonNull SwipeRefreshLayout swipeRefreshLayout2) {
        this.rootView = swipeRefreshLayout;
        this.headerContainer = frameLayout;
        this.toolbar = toolbar;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.imageView = imageView2;
        this.divider = view;
        this.descriptionView = expandableTextView;
        this.coordinator = tabLayout;
        this.iconView = imageView3;
        this.viewPager = viewPager2;
        this.tabs = progressBar;
        this.actionIcon = imageView5;
        this.collapsingToolbar = textView4;
        this.refreshLayout = swipeRefreshLayout2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
