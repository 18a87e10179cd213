/*
 * Tracks the visible page of a post's horizontal pager on the presenter and forwards scroll state
 * to shared feed services. onPageScrolled keeps currentPage updated. onPageScrollStateChanged
 * reads it, detects a settled page change on idle, and reports it.
 */
package feed.post.ui

import androidx.viewpager2.widget.ViewPager2
import app.feed.mapping.toPostMetadataFromWrapper
import app.histogram.FeedHistogramReporter
import app.post.PendingRequest

internal class PostPageChangeCallback(
    private val presenter: FeedPostPresenter,
    private val pageData: PendingRequest,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        var pageChanged = false
        with(presenter) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // A change counts only on the idle event and only once, because lastPage is
                // aligned right after.
                pageChanged = (currentPage != lastPage)
                lastPage = currentPage
            }
            val position = currentPage
            val sharedState = pageData.owner

            sharedState.contentPreloader.onPostBound(pageData.request, pageData.requestId, position)
            val metadata = pageData.request.toPostMetadataFromWrapper(sharedState.feedMode, pageData.requestId)

            sharedState.feedSliderScrollObserver.notifyScrollStateChanged(metadata, position, pageChanged, state)

            // Any page past the first marks the histogram state as complete.
            if (position > 0) {
                sharedState.feedHistogramReporter.state = FeedHistogramReporter.State.COMPLETE
            }

            if (pageChanged) {
                sharedState.updateCurrentVideo(position, pageData.request)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Rounds to the nearest page: position 2 with offset 0.6 gives 3, and with offset 0.4
        // gives 2.
        val page = Math.round(position + positionOffset)
        if (presenter.currentPage != page) {
            presenter.currentPage = page
        }
    }
}
