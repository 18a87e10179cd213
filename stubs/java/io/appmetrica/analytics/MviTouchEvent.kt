// Stand-in for the maker's analytics SDK (not the real SDK): a touch seen by a screen, with the
// pointers and the touch slop that the pulse library's first input tracker reads.
package io.appmetrica.analytics

import android.app.Activity
import android.graphics.PointF
import android.view.MotionEvent
import android.view.ViewConfiguration

class MviTouchEvent private constructor(
    @JvmField val action: Int,
    val x: Float,
    val y: Float,
    val uptimeMillis: Long,
    @JvmField val touchSlop: Int,
    @JvmField val pointerIds: IntArray,
    @JvmField val points: Array<PointF>,
) {
    fun getActionMasked(): Int = action and MotionEvent.ACTION_MASK

    companion object {
        @JvmStatic
        fun from(activity: Activity, event: MotionEvent) =
            MviTouchEvent(
                event.action, event.x, event.y, event.eventTime,
                ViewConfiguration.get(activity).scaledTouchSlop,
                IntArray(event.pointerCount) { event.getPointerId(it) },
                Array(event.pointerCount) { PointF(event.getX(it), event.getY(it)) },
            )
    }
}
