package business.profile2;

import androidx.viewpager2.widget.ViewPager2;

public final class ProfilePageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final BusinessProfileScreen owner;

    public ProfilePageChangeListener(BusinessProfileScreen businessProfileScreen) {
        super();
        this.owner = businessProfileScreen;
    }

    @Override
    public final void onPageSelected(int i) {
        BusinessProfileScreen businessProfileScreen = this.owner;
        // Position i indexes the adapter's items, so the adapter must match the pager's pages.
        ProfilePage page = businessProfileScreen.pagerAdapter.items.get(i).page;
        businessProfileScreen.handleEvent(new ProfileEvent.PageChange(page));
    }
}
