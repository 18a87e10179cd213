/*
 * Pushes progress values for one post into its page indicator strip. Events for other posts,
 * positions past the end of the list and non-progress indicators are ignored. Otherwise that
 * indicator's progress is set and the view is redrawn.
 */
package app.post

import com.yandex.rhythm.core.view.PageIndicatorsView
import feed.items.FeedPostItem
import app.events.ValueListenerRegistry

class PageIndicatorProgressListener(
    private val post: FeedPostItem,
    private val pageIndicators: PageIndicatorsView
) : ValueListenerRegistry.ValueListener {

    override fun onValueChanged(postId: String, pagerPosition: Int, value: Float) {
        if (postId != post.postContent.postId) return
        val indicator =
            pageIndicators.indicators.getOrNull(pagerPosition) as? PageIndicatorsView.Indicator.Progress ?: return
        indicator.progress = value
        pageIndicators.invalidate()
    }
}
