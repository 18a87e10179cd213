package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.core.CancellableHandle
import app.feed.IdleStateObserver

class IdlePrefetchLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Unlike the orientation-only constructor, which keeps 0, this one starts with no prefetch
        // target.
        prefetchPosition = RecyclerView.NO_POSITION
    }

    constructor(orientation: Int) : super(orientation)

    var prefetchPosition = 0
    var pendingTask: CancellableHandle? = null

    var idleExecutor: IdleStateObserver? = null

    override fun H0(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        prefetchWhenLaidOut(recyclerView, positionStart, itemCount)
    }

    override fun I0(recyclerView: RecyclerView) {
        prefetchWhenLaidOut(recyclerView, 0, n0())
    }

    override fun L0(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        M0(recyclerView, positionStart, itemCount)
        prefetchWhenLaidOut(recyclerView, positionStart, itemCount)
    }

    override fun M0(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        prefetchWhenLaidOut(recyclerView, positionStart, itemCount)
    }

    override fun n1(): Boolean = false

    override fun R0(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Once scrolling goes idle, the prefetch waits 200 ms before it is scheduled. If the
            // view is detached, nothing is posted.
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
                // The listener removes itself on the first layout, so each full-range update
                // schedules at most one prefetch.
                view.removeOnLayoutChangeListener(this)
                this@IdlePrefetchLinearLayoutManager.mRecyclerView?.mPrefetchRegistry?.apply {
                    a = 0
                    b = 1
                }
                schedulePrefetch(this@IdlePrefetchLinearLayoutManager)
            }
        })
    }

    override fun collectPrefetchPositionsForLayoutState(state: RecyclerView.State, layoutState: LayoutState, layoutPrefetchRegistry: GapWorker.LayoutPrefetchRegistryImpl) {
        val position = prefetchPosition
        // Positions are queued only while prefetchPosition is set, layoutState.e is not -1, and
        // the position lies inside 0 until state.b(). NO_POSITION or a stale index after the
        // adapter shrinks adds nothing.
        if (position != RecyclerView.NO_POSITION && layoutState.e != -1 && position >= 0 && position < state.b()) {
            layoutPrefetchRegistry.a(position, 0)
        }
    }

    companion object {
        fun schedulePrefetch(manager: IdlePrefetchLinearLayoutManager) {
            val task = {
            }
            // Any earlier scheduled run is cancelled first, so only one pending task is kept per
            // manager.
            manager.pendingTask?.cancel()
            // With no idleExecutor the task runs at once and pendingTask ends up null, so there is
            // nothing left to cancel.
            manager.pendingTask = manager.idleExecutor?.scheduleRun(task)
                ?: task().let { null }
        }
    }
}
