// Stand-in for the maker's analytics SDK (not the real SDK): a touch seen by a screen.
package io.appmetrica.analytics

import android.app.Activity
import android.view.MotionEvent

class MviTouchEvent private constructor(val action: Int, val x: Float, val y: Float, val uptimeMillis: Long) {
    companion object {
        @JvmStatic
        fun from(activity: Activity, event: MotionEvent) =
            MviTouchEvent(event.actionMasked, event.x, event.y, event.eventTime)
    }
}
