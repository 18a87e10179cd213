package app.post

import android.view.View
import feed.post.ui.FeedPostPresenter

/**
 * The mute button of a post: refreshes the video page of [holder], whose recycle switches the mute
 * state shared by the feed's players (the button shows the state that it switches to).
 */
class MuteClickListener(
    private val owner: SliderPostDelegate,
    private val kind: Int,
    private val holder: FeedPostPresenter,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> {
                owner.refreshVideoPage(holder)
            }
        }
    }
}
