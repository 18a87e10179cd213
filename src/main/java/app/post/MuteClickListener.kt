package app.post

import android.view.View
import feed.post.ui.FeedPostPresenter

/**
 * The mute button of a post: switches the mute state shared by the feed's players and refreshes
 * the video page of [holder], which reads it again.
 */
class MuteClickListener(
    private val owner: SliderPostDelegate,
    private val kind: Int,
    private val holder: FeedPostPresenter,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> {
                owner.muteObserver.muted = !owner.muteObserver.muted
                owner.refreshVideoPage(holder)
            }
        }
    }
}
