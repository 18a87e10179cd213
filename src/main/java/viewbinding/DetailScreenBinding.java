/*
 * Gives typed access to the views of a layout whose root is a SwipeRefreshLayout. bind casts the
 * root, resolves 20 children through require, and passes them in order to a private constructor
 * that just stores them. The first missing ID ends bind with a NullPointerException carrying its
 * resource name. The header view is further bound by PostFooterBinding.bind.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.yandex.rhythm.R;
import com.yandex.rhythm.core.view.ExpandableTextView;

/**
 * Holds the business page, whose root is a SwipeRefreshLayout; the root is also exposed as
 * swipeRefreshLayout. The profile header is a nested binding, so its views are reached through
 * header.
 */
public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final View coverImagePlaceholder;

    @NonNull
    public final Toolbar expandedToolbar;

    @NonNull
    public final Toolbar collapsedToolbar;

    @NonNull
    public final TextView collapsedToolbarTitle;

    @NonNull
    public final View backButton;

    @NonNull
    public final View menuButton;

    @NonNull
    public final View collapsedToolbarMenuButton;

    @NonNull
    public final View shareButton;

    /**
     * headerContainer and header come from separate IDs, header_container and header, so the
     * container and the view given to PostFooterBinding are different lookups.
     */
    @NonNull
    public final View headerContainer;

    /**
     * PostFooterBinding.bind receives the view found under ID header only after require has
     * confirmed that the view exists.
     */
    @NonNull
    public final PostFooterBinding header;

    /**
     * The container and both the subscribe and unsubscribe buttons are required, so a layout must
     * include both buttons.
     */
    @NonNull
    public final View subscribeButtonsContainer;

    @NonNull
    public final View subscribeButton;

    @NonNull
    public final View unsubscribeButton;

    @NonNull
    public final TextView siteLinkButton;

    @NonNull
    public final ExpandableTextView description;

    @NonNull
    public final TextView expandDescriptionButton;

    @NonNull
    public final TextView collapseDescriptionButton;

    /**
     * The FrameLayout is found by ID container and cast at the call site, so a view of another
     * class under that ID fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Private and unchecked; bind is the sole caller and has already found every argument.
     */
    private DetailScreenBinding(@NonNull SwipeRefreshLayout root, @NonNull AppBarLayout appbar,
            @NonNull ImageView coverImage, @NonNull View coverImagePlaceholder,
            @NonNull Toolbar expandedToolbar, @NonNull Toolbar collapsedToolbar,
            @NonNull TextView collapsedToolbarTitle, @NonNull View backButton,
            @NonNull View menuButton, @NonNull View collapsedToolbarMenuButton,
            @NonNull View shareButton, @NonNull View headerContainer,
            @NonNull PostFooterBinding header, @NonNull View subscribeButtonsContainer,
            @NonNull View subscribeButton, @NonNull View unsubscribeButton,
            @NonNull TextView siteLinkButton, @NonNull ExpandableTextView description,
            @NonNull TextView expandDescriptionButton, @NonNull TextView collapseDescriptionButton,
            @NonNull FrameLayout container) {
        this.root = root;
        this.swipeRefreshLayout = root;
        this.appbar = appbar;
        this.coverImage = coverImage;
        this.coverImagePlaceholder = coverImagePlaceholder;
        this.expandedToolbar = expandedToolbar;
        this.collapsedToolbar = collapsedToolbar;
        this.collapsedToolbarTitle = collapsedToolbarTitle;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.collapsedToolbarMenuButton = collapsedToolbarMenuButton;
        this.shareButton = shareButton;
        this.headerContainer = headerContainer;
        this.header = header;
        this.subscribeButtonsContainer = subscribeButtonsContainer;
        this.subscribeButton = subscribeButton;
        this.unsubscribeButton = unsubscribeButton;
        this.siteLinkButton = siteLinkButton;
        this.description = description;
        this.expandDescriptionButton = expandDescriptionButton;
        this.collapseDescriptionButton = collapseDescriptionButton;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    /**
     * T is inferred from whichever constructor parameter the call fills, and the result is cast
     * there, not inside require.
     */
    @NonNull
    private static <T extends View> T require(@NonNull View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message is built only on failure; getResourceName maps the int ID back to its
            // full resource name.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Every view is required; the first one missing throws with its resource name.
     */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // Left-to-right evaluation fixes the order: the root cast comes first, then the lookups as
        // written. For example, if back_button is missing, appbar through collapsed_toolbar_title
        // are found, back_button throws, and header is never bound.
        return new DetailScreenBinding(
                (SwipeRefreshLayout) rootView,
                require(rootView, R.id.appbar),
                require(rootView, R.id.cover_image),
                require(rootView, R.id.cover_image_placeholder),
                require(rootView, R.id.expanded_toolbar),
                require(rootView, R.id.collapsed_toolbar),
                require(rootView, R.id.collapsed_toolbar_title),
                require(rootView, R.id.back_button),
                require(rootView, R.id.menu_button),
                require(rootView, R.id.collapsed_toolbar_menu_button),
                require(rootView, R.id.share_button),
                require(rootView, R.id.header_container),
                PostFooterBinding.bind(require(rootView, R.id.header)),
                require(rootView, R.id.subscribe_buttons_container),
                require(rootView, R.id.subscribe_button),
                require(rootView, R.id.unsubscribe_button),
                require(rootView, R.id.site_link_button),
                require(rootView, R.id.description),
                require(rootView, R.id.expand_description_button),
                require(rootView, R.id.collapse_description_button),
                require(rootView, R.id.container));
    }
}
