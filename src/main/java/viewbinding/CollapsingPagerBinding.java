/*
 * Maps an inflated collapsing pager layout onto typed fields, with the outer FrameLayout as root.
 * bind casts the root, looks up each child through require in argument order, and feeds the
 * results to a private constructor that only stores them. A missing view stops bind with a
 * NullPointerException naming its resource, while a found view of the wrong class fails with
 * ClassCastException. The header view goes through PostFooterBinding.bind, so that class's
 * requirements also apply.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.yandex.rhythm.R;
import com.yandex.rhythm.core.view.ExpandableTextView;

/**
 * Holds the own business profile: a collapsing header over a tabbed pager inside a
 * SwipeRefreshLayout (innerRefresh), with a progress view beside it. The profile header is a
 * nested binding.
 */
public final class CollapsingPagerBinding implements ViewBinding {
    /**
     * Comes from casting the bound view itself rather than from a lookup, so it is the one field
     * bind never searches for.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * Found by ID below root rather than being the root, so getRoot and innerRefresh are different
     * views here, unlike the layouts whose root is the refresh layout.
     */
    @NonNull
    public final SwipeRefreshLayout innerRefresh;

    @NonNull
    public final AppBarLayout businessAppbar;

    @NonNull
    public final View collapsingToolbar;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final View coverImagePlaceholder;

    @NonNull
    public final View labelLayout;

    @NonNull
    public final PostFooterBinding header;

    /**
     * bind requires the text and both its expand and collapse buttons, so a layout without one of
     * the buttons cannot use this binding.
     */
    @NonNull
    public final ExpandableTextView description;

    @NonNull
    public final TextView expandDescriptionButton;

    @NonNull
    public final TextView collapseDescriptionButton;

    @NonNull
    public final TextView siteLinkButton;

    /**
     * shareLinkButton and shareButton come from different IDs, share_link_button and share_button,
     * so both must exist.
     */
    @NonNull
    public final View shareLinkButton;

    @NonNull
    public final Toolbar expandedToolbar;

    /**
     * Both toolbars are required, together with menuButton and collapsedToolbarMenuButton.
     */
    @NonNull
    public final Toolbar collapsedToolbar;

    @NonNull
    public final View settingsButton;

    @NonNull
    public final View shareButton;

    @NonNull
    public final View menuButton;

    @NonNull
    public final View collapsedToolbarMenuButton;

    @NonNull
    public final View businessLayoutTabsContainer;

    @NonNull
    public final TabLayout feedTabs;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final View progress;

    /**
     * Private; its only caller is bind, which has already found every view, so nothing is checked
     * here.
     */
    private CollapsingPagerBinding(@NonNull FrameLayout root, @NonNull SwipeRefreshLayout innerRefresh,
            @NonNull AppBarLayout businessAppbar, @NonNull View collapsingToolbar,
            @NonNull ImageView coverImage, @NonNull View coverImagePlaceholder,
            @NonNull View labelLayout, @NonNull PostFooterBinding header,
            @NonNull ExpandableTextView description, @NonNull TextView expandDescriptionButton,
            @NonNull TextView collapseDescriptionButton, @NonNull TextView siteLinkButton,
            @NonNull View shareLinkButton, @NonNull Toolbar expandedToolbar,
            @NonNull Toolbar collapsedToolbar, @NonNull View settingsButton,
            @NonNull View shareButton, @NonNull View menuButton,
            @NonNull View collapsedToolbarMenuButton, @NonNull View businessLayoutTabsContainer,
            @NonNull TabLayout feedTabs, @NonNull ViewPager2 pager, @NonNull View progress) {
        this.root = root;
        this.innerRefresh = innerRefresh;
        this.businessAppbar = businessAppbar;
        this.collapsingToolbar = collapsingToolbar;
        this.coverImage = coverImage;
        this.coverImagePlaceholder = coverImagePlaceholder;
        this.labelLayout = labelLayout;
        this.header = header;
        this.description = description;
        this.expandDescriptionButton = expandDescriptionButton;
        this.collapseDescriptionButton = collapseDescriptionButton;
        this.siteLinkButton = siteLinkButton;
        this.shareLinkButton = shareLinkButton;
        this.expandedToolbar = expandedToolbar;
        this.collapsedToolbar = collapsedToolbar;
        this.settingsButton = settingsButton;
        this.shareButton = shareButton;
        this.menuButton = menuButton;
        this.collapsedToolbarMenuButton = collapsedToolbarMenuButton;
        this.businessLayoutTabsContainer = businessLayoutTabsContainer;
        this.feedTabs = feedTabs;
        this.pager = pager;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    /**
     * T is inferred from the parameter each call fills, so an unchecked result is cast where it is
     * used, not inside this method.
     */
    @NonNull
    private static <T extends View> T require(@NonNull View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName runs only on failure, turning the int ID back into a readable name
            // for the message.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Every view is required; the first one missing throws with its resource name.
     */
    @NonNull
    public static CollapsingPagerBinding bind(@NonNull View rootView) {
        // Arguments evaluate left to right, so the FrameLayout cast comes first and the lookups
        // follow the written order. For example, with feed_tabs absent, every ID up to
        // business_layout_tabs_container is found, feed_tabs throws, and pager and progress are
        // never searched.
        return new CollapsingPagerBinding(
                (FrameLayout) rootView,
                require(rootView, R.id.inner_refresh),
                require(rootView, R.id.business_appbar),
                require(rootView, R.id.collapsing_toolbar),
                require(rootView, R.id.cover_image),
                require(rootView, R.id.cover_image_placeholder),
                require(rootView, R.id.label_layout),
                PostFooterBinding.bind(require(rootView, R.id.header)),
                require(rootView, R.id.description),
                require(rootView, R.id.expand_description_button),
                require(rootView, R.id.collapse_description_button),
                require(rootView, R.id.site_link_button),
                require(rootView, R.id.share_link_button),
                require(rootView, R.id.expanded_toolbar),
                require(rootView, R.id.collapsed_toolbar),
                require(rootView, R.id.settings_button),
                require(rootView, R.id.share_button),
                require(rootView, R.id.menu_button),
                require(rootView, R.id.collapsed_toolbar_menu_button),
                require(rootView, R.id.business_layout_tabs_container),
                require(rootView, R.id.feed_tabs),
                require(rootView, R.id.pager),
                require(rootView, R.id.progress));
    }
}
