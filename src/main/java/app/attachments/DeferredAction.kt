package app.attachments

import android.view.View
import app.post.PostActionCallbacks
import feed3.FeedAction

/**
 * Click listener of a post's controls; kind picks the action, and target must be of the type that
 * kind casts to, or a ClassCastException follows.
 */
class DeferredAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // The post's menu button: the feed opens the menu for this post.
                val callbacks = target as PostActionCallbacks
                callbacks.owner.mviViewActions.sendViewAction(FeedAction.PostMenuClick(callbacks.metadata))
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
