package app.post

import androidx.viewpager2.widget.ViewPager2
import app.histogram.FeedHistogramReporter
import app.recyclerview.AsyncDiffUtilAdapter
import slider.SliderItem
import slider.VideoSliderItem

/**
 * Told when the first post's pager is about to be drawn: the feed's first content is reported,
 * with the kind of its shown page, and the reporter goes on to wait for the full content.
 */
class PostPagerObserver(
    private val pager: ViewPager2,
    private val owner: SliderPostDelegate,
) : Runnable {
    override fun run() {
        val reporter = owner.feedHistogramReporter
        if (!reporter.isInState(FeedHistogramReporter.State.WAITING_FIRST_CONTENT)) return
        @Suppress("UNCHECKED_CAST")
        val items = (pager.adapter as? AsyncDiffUtilAdapter<SliderItem<*>>)?.delegate?.items
        val uiItem = if (items?.getOrNull(pager.currentItem) is VideoSliderItem) "video" else "image"
        reporter.report("first_content", uiItem)
        reporter.state = FeedHistogramReporter.State.WAITING_FULL_CONTENT
    }
}
