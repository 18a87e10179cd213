package feed.post.ui

import com.yandex.rhythm.feed.impl.views.PostNavigationButtonView
import kotlinx.coroutines.delay
import viewbinding.PostPagerBinding

/**
 * Expands the navigation button after a short delay.
 */
internal class ExpandButtonDelayAction(private val holder: PostPagerBinding) {
    /**
     * Waits 1200 ms and then expands the nav button; cancelling the coroutine during the delay
     * skips the expansion.
     */
    suspend fun run() {
        delay(1200L)
        holder.navButton.update(PostNavigationButtonView.Action.ExpandButton(true))
    }
}
