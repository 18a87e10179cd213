/*
 * Reports each page the profile pager lands on to the screen as a PageChange event carrying that
 * tab's posts mode.
 */
package business.profile2;

import androidx.viewpager2.widget.ViewPager2;

import businessprofile.PageType;

public final class ProfilePageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final BusinessProfileScreen owner;

    public ProfilePageChangeListener(BusinessProfileScreen businessProfileScreen) {
        super();
        this.owner = businessProfileScreen;
    }

    @Override
    public final void onPageSelected(int i) {
        BusinessProfileScreen businessProfileScreen = this.owner;
        // The position indexes the adapter's tab list directly, so that list must stay in step
        // with the pager's pages.
        PageType page = businessProfileScreen.pagerAdapter.getTabs().get(i).getPostsMode();
        businessProfileScreen.handleEvent(new ProfileEvent.PageChange(page));
    }
}
