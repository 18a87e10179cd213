package app.search

import androidx.viewpager2.widget.ViewPager2

/**
 * Reports page changes of the search pager to the model: a page starting to move in re-sends the
 * query, and the page that settles is reported as selected.
 */
internal class PageSelectedCallback(
    private val screen: SearchScreen,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state != ViewPager2.SCROLL_STATE_IDLE) {
            screen.dispatchAction(SearchAction.PageStartScrolling)
        }
    }

    override fun onPageSelected(position: Int) {
        screen.dispatchAction(SearchAction.PageSelected(position))
    }
}
