/*
 * Drives a vertical list's prefetching from two triggers: adapter changes that span the whole item
 * range, and the scroll state settling to idle. Both triggers end in schedulePrefetch, which hands
 * work to idleExecutor or runs it at once, keeping only the newest handle in pendingTask.
 * collectPrefetchPositionsForLayoutState then queues just prefetchPosition. The package lets it
 * reach mRecyclerView, mPrefetchRegistry and LayoutState.
 */
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.core.CancellableHandle
import app.feed.IdleStateObserver
import app.feed.scheduleRun

class IdlePrefetchLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        // The XML constructor starts with NO_POSITION, so nothing is queued until prefetchPosition
        // is assigned; the orientation constructor keeps the field at 0.
        prefetchPosition = RecyclerView.NO_POSITION
    }

    constructor(orientation: Int) : super(null, orientation, false)

    var prefetchPosition = 0
    var pendingTask: CancellableHandle? = null

    var idleExecutor: IdleStateObserver? = null

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        prefetchWhenLaidOut(recyclerView, positionStart, itemCount)
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        // The range is 0 to the manager's item count, so it passes the whole-range check in
        // prefetchWhenLaidOut.
        prefetchWhenLaidOut(recyclerView, 0, itemCount)
    }

    override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int, payload: Any?) {
        onItemsUpdated(recyclerView, positionStart, itemCount)
        prefetchWhenLaidOut(recyclerView, positionStart, itemCount)
    }

    override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        prefetchWhenLaidOut(recyclerView, positionStart, itemCount)
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // A detached view has a null mRecyclerView, so nothing is posted; otherwise scheduling
            // waits 200 ms after settling.
            mRecyclerView?.postDelayed({
                schedulePrefetch(this)
            }, 200)
        }
    }

    fun prefetchWhenLaidOut(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        // Only reacts when the range covers the whole adapter content
        if (positionStart != 0 || itemCount != (recyclerView.adapter?.itemCount ?: return)) return
        recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself, so it fires on only the next layout.
                view.removeOnLayoutChangeListener(this)
                this@IdlePrefetchLinearLayoutManager.mRecyclerView?.mPrefetchRegistry?.apply {
                    // The registry's stored deltas are set to a one-pixel vertical step before
                    // scheduling.
                    mPrefetchDx = 0
                    mPrefetchDy = 1
                }
                schedulePrefetch(this@IdlePrefetchLinearLayoutManager)
            }
        })
    }

    @Suppress("EXPOSED_PARAMETER_TYPE") // LayoutState is package-private in the library
    override fun collectPrefetchPositionsForLayoutState(state: RecyclerView.State, layoutState: LayoutState, layoutPrefetchRegistry: LayoutPrefetchRegistry) {
        val position = prefetchPosition
        // Positions are queued only while prefetchPosition is set, layoutState.mItemDirection is not -1, and
        // the position lies inside 0 until state.itemCount. NO_POSITION or a stale index after the
        // adapter shrinks adds nothing.
        if (position != RecyclerView.NO_POSITION && layoutState.mItemDirection != -1 && position >= 0 && position < state.itemCount) {
            layoutPrefetchRegistry.addPosition(position, 0)
        }
    }

    companion object {
        fun schedulePrefetch(manager: IdlePrefetchLinearLayoutManager) {
            val task = {
            }
            // Any earlier handle is cancelled first, so at most one task stays pending.
            manager.pendingTask?.cancel()
            // Without idleExecutor, the task runs now and pendingTask ends up null.
            manager.pendingTask = manager.idleExecutor?.scheduleRun(task)
                ?: task().let { null }
        }
    }
}
