/*
 * Reacts to updates from a post's media slider. While the slider moves, video playback stops. Once
 * it is idle, a page change is reported as a "swiped" event and tracked as a slider swipe.
 * Playback is then updated.
 */
package feed3

import androidx.viewpager2.widget.ViewPager2
import app.feed.SliderStateHolder.SliderInfo
import app.feed.SliderStateHolder.SliderListener
import app.post2.UserAction
import com.yandex.rhythm.metrica.api.EventData

class PostSwipeListener(
    private val controller: FeedViewController,
    private val eventData: EventData
) : SliderListener {
    override fun onSliderInfo(info: SliderInfo) {
        val post = info.post
        val postSliderIndex = info.pageIndex
        if (info.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
            controller.stopVideoPlayback()
        } else {
            if (info.changed) {
                controller.reporter.reportEvent2(eventData.withEvent("swiped") {
                    // The reported index is one-based, so pageIndex 0 is sent as 1.
                    put(postSliderIndex + 1, "index")
                })

                controller.tracker.trackPostEvent(
                    UserAction.UserActionType.POST_SLIDER_SWIPED,
                    post,
                    postSliderIndex
                )
            }

            // Runs on every idle update, whether or not the page changed.
            controller.updateVideoPlayback()
        }
    }
}
