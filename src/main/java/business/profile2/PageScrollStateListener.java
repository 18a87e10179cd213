/*
 * Sets the owner's suppressed flag while a pager scroll is in progress and clears it when the
 * pager goes idle. After a change, the owner recomputes its enabled state.
 */
package business.profile2;

import androidx.viewpager2.widget.ViewPager2;

import app.appbar2.SwipeRefreshEnabler;

public final class PageScrollStateListener extends ViewPager2.OnPageChangeCallback {

    public final SwipeRefreshEnabler owner;

    public PageScrollStateListener(SwipeRefreshEnabler swipeRefreshEnabler) {
        super();
        this.owner = swipeRefreshEnabler;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // 0 is SCROLL_STATE_IDLE, so dragging (1) or settling (2) suppresses.
        boolean z = i != 0;
        SwipeRefreshEnabler swipeRefreshEnabler = this.owner;
        // Acting only on a change avoids recomputing the enabled state for repeated callbacks with
        // the same state.
        if (swipeRefreshEnabler.getSuppressed() != z) {
            swipeRefreshEnabler.setSuppressed(z);
            swipeRefreshEnabler.updateEnabled();
        }
    }
}
