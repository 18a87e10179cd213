/*
 * Binds a search screen rooted at a BlurringCoordinatorLayout with a pager, app bar, search input,
 * tabs and their FrameLayout container. bind looks up the five children, each inside the previous
 * one's success, and throws naming the first missing ID. The public constructor stores views
 * without checks.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.yandex.rhythm.core.view.BlurringCoordinatorLayout;
import com.yandex.rhythm.core.view.SearchTextInputView;
import com.yandex.rhythm.R;

public final class TabbedPagerBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final BlurringCoordinatorLayout rootView;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final SearchTextInputView searchInput;
    @NonNull
    public final TabLayout tabs;

    /**
     * Parameter order is root, pager, app bar, input, tabs, container, not the field declaration
     * order; bind passes them in that order.
     */
    public TabbedPagerBinding(@NonNull BlurringCoordinatorLayout blurringCoordinatorLayout, @NonNull ViewPager2 viewPager2, @NonNull AppBarLayout appBarLayout, @NonNull SearchTextInputView searchTextInputView, @NonNull TabLayout tabLayout, @NonNull FrameLayout frameLayout) {
        this.rootView = blurringCoordinatorLayout;
        this.pager = viewPager2;
        this.appBar = appBarLayout;
        this.searchInput = searchTextInputView;
        this.tabs = tabLayout;
        this.container = frameLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Binds layout/rhythm_search_content_layout, whose root is the blurring coordinator.
     */
    @NonNull
    public static TabbedPagerBinding bind(@NonNull View rootView) {
        // id follows each lookup in turn, starting with search_pager, so the single throw reports
        // the ID that returned null.
        int id = R.id.search_pager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager != null) {
            id = R.id.search_app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = R.id.search_input;
                SearchTextInputView searchInput = ViewBindings.findChildViewById(rootView, id);
                if (searchInput != null) {
                    id = R.id.search_tabs;
                    TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
                    if (tabs != null) {
                        id = R.id.search_tabs_container;
                        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                        if (container != null) {
                            // Reached only when all five lookups succeed. The root is cast last,
                            // so a wrong root class fails here with ClassCastException.
                            return new TabbedPagerBinding((BlurringCoordinatorLayout) rootView, pager, appBar, searchInput, tabs,
                                    container);
                        }
                    }
                }
            }
        }
        // For example, if search_tabs is missing, pager, app bar and input are found, id holds
        // search_tabs, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
