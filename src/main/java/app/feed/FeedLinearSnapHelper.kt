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

    /**
     * With no fling (zero velocity), the item that the list rests on: the feed asks this for the
     * post on screen. A fling's target is the library's.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int =
        if (velocityX == 0 && velocityY == 0) {
            findSnapView(layoutManager)?.let(layoutManager::getPosition) ?: RecyclerView.NO_POSITION
        } else {
            super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        }
}
