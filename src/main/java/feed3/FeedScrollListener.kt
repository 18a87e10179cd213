/*
 * Relays RecyclerView scrolling to the controller: every scroll delta and every return to idle
 * request a post-layout update, while any other scroll state stops video playback.
 */
package feed3

import androidx.recyclerview.widget.RecyclerView

class FeedScrollListener(
    private val controller: FeedViewController
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            controller.updateWhenLaidOut()
        } else {
            controller.stopVideoPlayback()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        controller.updateWhenLaidOut()
    }
}
