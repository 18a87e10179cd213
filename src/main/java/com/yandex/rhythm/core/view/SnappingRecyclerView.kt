/*
 * RecyclerView that, through SnapFlingScroller, installs a custom fling scroller while a fling
 * listener is set and restores the default when the listener is cleared.
 */
package com.yandex.rhythm.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.SnapFlingScroller
import androidx.recyclerview.widget.RecyclerView

class SnappingRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // A listener that consumes the fling ends it here. Otherwise, with a listener still
        // present, the scroller is installed again before the normal fling runs.
        if ((onFlingListener?.onFling(velocityX, velocityY) == true)) {
            return true
        }

        if (onFlingListener != null) {
            SnapFlingScroller.install(this)
        }

        return super.fling(velocityX, velocityY)
    }

    override fun setOnFlingListener(onFlingListener: OnFlingListener?) {
        if (onFlingListener == null) {
            // Restore the default fling scroller.
            // A null listener replaces the flinger's scroller with a new OverScroller that uses
            // sQuinticInterpolator.
            SnapFlingScroller.restoreDefault(this)
        } else {
            SnapFlingScroller.install(this)
        }
        // Runs after the scroller swap in both branches, so the listener is stored only once the
        // matching scroller is in place.
        super.setOnFlingListener(onFlingListener)
    }
}
