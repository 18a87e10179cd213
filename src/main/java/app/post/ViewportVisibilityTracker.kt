package app.post

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.verticalCenter
import kotlin.math.abs
import kotlin.math.min

/**
 * Reports how near each tracked holder sits to the vertical center of the list, recomputed on
 * every scroll event and scroll state change.
 */
class ViewportVisibilityTracker(
    private val recyclerView: RecyclerView,
) {

    /**
     * Keyed by holder, so tracking the same holder again replaces its listener. Entries are only
     * ever added here.
     */
    val listeners: MutableMap<RecyclerView.ViewHolder, VisibilityListener<*>> = mutableMapOf()

    init {
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires when scrolling stops, so every holder gets its final 0 or 1 visibility
                // once the list is idle.
                ViewportVisibilityTracker.updateVisibilities(this@ViewportVisibilityTracker)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                ViewportVisibilityTracker.updateVisibilities(this@ViewportVisibilityTracker)
            }

        });
    }

    fun <T: RecyclerView.ViewHolder> track(viewHolder: T, listener: VisibilityListener<T>){
        listeners[viewHolder] = listener

        // Top and bottom are only reliable once the view is laid out with no layout pending;
        // otherwise the first report waits for the next layout.
        if (viewHolder.itemView.isLaidOut && !viewHolder.itemView.isLayoutRequested) {
            viewHolder.notifyHolderVisibility(
                center = recyclerView.verticalCenter,
                isIdle = recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE,
                listener = listener
            )
            return
        }

        viewHolder.itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // One-shot: removed before notifying so later layouts of the same view do not
                // report again outside the scroll path.
                view.removeOnLayoutChangeListener(this)
                viewHolder.notifyHolderVisibility(
                    center = recyclerView.verticalCenter,
                    isIdle = recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE,
                    listener = listener
                )
            }

        })

    }

    fun interface VisibilityListener<T: RecyclerView.ViewHolder> {
        fun onVisibilityChanged(
            holder: T,
            visibility: Float,
            isCentral: Boolean,
        )
    }

    companion object {
        private fun <T : RecyclerView.ViewHolder> T.notifyHolderVisibility(
            center: Int,
            isIdle: Boolean,
            listener: VisibilityListener<T>,
        ) {
            val visibility: Float
            // Central means the viewport center falls strictly inside the item's vertical bounds;
            // an edge exactly on the center does not count.
            val isCentral = itemView.top < center && itemView.bottom > center
            if (isIdle) {
                // While idle, visibility is binary.
                visibility = if (isCentral) 1f else 0f
            } else {
                // Closer the item's center is to the viewport center, the higher the visibility
                val height = itemView.height / 2f
                val itemCenter =  itemView.top + height
                val distanceFromCenter = abs(center - itemCenter)
                // With half-height 100, an item centered 40px from the viewport center gets 1 -
                // 0.4 = 0.6; at 100px or more it is 0.
                visibility = 1f - min(1f, distanceFromCenter / height)
            }

            // isCentral is reported true only when the list is idle.
            listener.onVisibilityChanged(this, visibility, isIdle && isCentral)
        }

        private fun updateVisibilities(tracker: ViewportVisibilityTracker) {
            val center = tracker.recyclerView.verticalCenter
            val isIdle = tracker.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE

            tracker.listeners.forEach {
                it.key.notifyHolderVisibility(
                    center = center,
                    isIdle = isIdle,
                    listener = it.value as VisibilityListener<RecyclerView.ViewHolder>
                )
            }
        }
    }
}
