/*
 * Turns an inflated app bar pager layout into typed, non-null view fields. bind casts the root,
 * resolves each child through require, and passes everything to the private constructor, which
 * stores without checking. require is where failure happens: a null lookup becomes a
 * NullPointerException naming the resource. The header view is handed to PostFooterBinding.bind,
 * so this binding also depends on whatever that class requires of the view.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.yandex.rhythm.R;

/**
 * Holds an app bar pager screen rooted at a SwipeRefreshLayout, which is also exposed as
 * swipeRefreshLayout. The profile header is a nested binding; the login views sit beside the
 * pager.
 */
public final class AppBarPagerBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final View coverImageOverlay;

    @NonNull
    public final View coverImagePlaceholder;

    @NonNull
    public final Toolbar expandedToolbar;

    @NonNull
    public final Toolbar collapsedToolbar;

    @NonNull
    public final View menuButton;

    @NonNull
    public final View collapsedToolbarMenuButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final PostFooterBinding header;

    @NonNull
    public final View loginLayout;

    @NonNull
    public final View loginContent;

    @NonNull
    public final View loginButton;

    @NonNull
    public final ProgressBar loginProgress;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Private, so bind is the only way in; it performs no null or type checks and relies on bind
     * having found every view.
     */
    private AppBarPagerBinding(@NonNull SwipeRefreshLayout root, @NonNull AppBarLayout appbar,
            @NonNull ImageView coverImage, @NonNull View coverImageOverlay,
            @NonNull View coverImagePlaceholder, @NonNull Toolbar expandedToolbar,
            @NonNull Toolbar collapsedToolbar, @NonNull View menuButton,
            @NonNull View collapsedToolbarMenuButton, @NonNull ImageView iconView,
            @NonNull PostFooterBinding header, @NonNull View loginLayout,
            @NonNull View loginContent, @NonNull View loginButton,
            @NonNull ProgressBar loginProgress, @NonNull ViewPager2 pager) {
        this.root = root;
        // Both fields alias one object, so changing the root type means updating the cast in bind
        // and both field types together.
        this.swipeRefreshLayout = root;
        this.appbar = appbar;
        this.coverImage = coverImage;
        this.coverImageOverlay = coverImageOverlay;
        this.coverImagePlaceholder = coverImagePlaceholder;
        this.expandedToolbar = expandedToolbar;
        this.collapsedToolbar = collapsedToolbar;
        this.menuButton = menuButton;
        this.collapsedToolbarMenuButton = collapsedToolbarMenuButton;
        this.iconView = iconView;
        this.header = header;
        this.loginLayout = loginLayout;
        this.loginContent = loginContent;
        this.loginButton = loginButton;
        this.loginProgress = loginProgress;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    /**
     * T is inferred from the constructor parameter each call fills, so the cast to the real type
     * happens at the call site; a view with the right ID but the wrong class throws
     * ClassCastException instead of the message below.
     */
    @NonNull
    private static <T extends View> T require(@NonNull View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The int ID is turned into its full resource name only on this failure path, so a
            // successful bind never calls getResources.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Every view is required; the first one missing throws with its resource name.
     */
    @NonNull
    public static AppBarPagerBinding bind(@NonNull View rootView) {
        // Java evaluates these arguments left to right: the root cast runs first, then each lookup
        // in written order until one fails. For example, if cover_image is absent, appbar is
        // found, cover_image throws, and no later ID is searched. The header view is found before
        // PostFooterBinding.bind runs on it.
        return new AppBarPagerBinding(
                (SwipeRefreshLayout) rootView,
                require(rootView, R.id.appbar),
                require(rootView, R.id.cover_image),
                require(rootView, R.id.cover_image_overlay),
                require(rootView, R.id.cover_image_placeholder),
                require(rootView, R.id.expanded_toolbar),
                require(rootView, R.id.collapsed_toolbar),
                require(rootView, R.id.menu_button),
                require(rootView, R.id.collapsed_toolbar_menu_button),
                require(rootView, R.id.icon_view),
                PostFooterBinding.bind(require(rootView, R.id.header)),
                require(rootView, R.id.login_layout),
                require(rootView, R.id.login_content),
                require(rootView, R.id.login_button),
                require(rootView, R.id.login_progress),
                require(rootView, R.id.pager));
    }
}
