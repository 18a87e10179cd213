package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.yandex.rhythm.core.view.ExpandableTextView;

/**
 * Holds a detail screen whose root is a SwipeRefreshLayout. Many constructor arguments are
 * accepted but not stored: the app bar, the first ImageView and TextView, two toolbars' worth of
 * extras, the footer binding and the ConstraintLayout.
 */
public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final ExpandableTextView descriptionView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView firstLine;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final SwipeRefreshLayout rootView;
    @NonNull
    public final TextView secondLine;
    @NonNull
    public final TextView thirdLine;
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout overlayViews;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView supportView;

    /**
     * The first Toolbar argument becomes toolbar and the third is dropped. The second ImageView
     * becomes imageView, and textView4 through textView6 map to firstLine, secondLine and
     * thirdLine. Keep callers aligned with this order, since many arguments share types.
     */
    public DetailScreenBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppBarLayout appBarLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull Toolbar toolbar2, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull ImageView imageView3, @NonNull View view, @NonNull ExpandableTextView expandableTextView, @NonNull TextView textView3, @NonNull Toolbar toolbar3, @NonNull PostFooterBinding postFooterBinding, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView4, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull FrameLayout frameLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout2, @NonNull TextView textView7) {
        this.rootView = swipeRefreshLayout;
        this.toolbar = toolbar2;
        this.imageView = imageView2;
        this.labelView = textView2;
        this.actionIcon = imageView3;
        this.divider = view;
        this.descriptionView = expandableTextView;
        this.iconView = imageView4;
        this.firstLine = textView4;
        this.secondLine = textView5;
        this.thirdLine = textView6;
        this.overlayViews = frameLayout;
        this.refreshLayout = swipeRefreshLayout2;
        this.supportView = textView7;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
