package app.callback

import android.view.View
import app.feed.collections.CollectionsFeedViewHolder
import app.feed.collections.FeedAction

/**
 * Click listener that forwards the click to [target] as the action chosen by [action].
 */
class ForwardingClickListener(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            6 -> (target as CollectionsFeedViewHolder).dispatchAction(FeedAction.AddProductPostClick)
        }
    }
}
