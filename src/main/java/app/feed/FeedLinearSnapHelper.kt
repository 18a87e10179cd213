package app.feed

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the linear feed item by item; attached only while the feed is linear.
 */
class FeedLinearSnapHelper : LinearSnapHelper() {

    /** Attaches to [recyclerView], or with null detaches from the list it snaps. */
    fun attach(recyclerView: RecyclerView?) {
        attachToRecyclerView(recyclerView)
    }
}
