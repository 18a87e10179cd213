package androidx.recyclerview.widget

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.OverScroller

/**
 * Fling scroller of the snapping lists. It sits in RecyclerView's package because the flinger and
 * the default interpolator are package-private there.
 */
object SnapFlingScroller {

    // A plain deceleration, so a fling that the snap listener leaves to the list slows down evenly.
    private val snapInterpolator: Interpolator = DecelerateInterpolator()

    /** Gives the list's flinger the snapping scroller. */
    @JvmStatic
    fun install(recyclerView: RecyclerView) {
        setInterpolator(recyclerView, snapInterpolator)
    }

    /** Gives the list's flinger back RecyclerView's default scroller. */
    @JvmStatic
    fun restoreDefault(recyclerView: RecyclerView) {
        setInterpolator(recyclerView, RecyclerView.sQuinticInterpolator)
    }

    private fun setInterpolator(recyclerView: RecyclerView, interpolator: Interpolator) {
        val flinger = recyclerView.mViewFlinger
        flinger.mOverScroller = OverScroller(recyclerView.context, interpolator)
        flinger.mInterpolator = interpolator
    }
}
