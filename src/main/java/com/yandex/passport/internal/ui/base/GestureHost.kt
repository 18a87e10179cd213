package com.yandex.passport.internal.ui.base

import android.view.GestureDetector
import android.view.MotionEvent
import com.yandex.passport.internal.ui.BaseActivity
import kotlin.math.abs

/**
 * Base of the passport's dialog-like activities (the auto-login dialog) that the user can dismiss
 * with a swipe: a fling over the window calls [onSwipeDismiss], which finishes the activity.
 */
internal abstract class GestureHost : BaseActivity() {

    private val gestureDetector by lazy { GestureDetector(this, SwipeListener()) }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /** Called when the user swipes the window away. */
    protected open fun onSwipeDismiss() {
        finish()
    }

    private inner class SwipeListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityY) > abs(velocityX)) {
                onSwipeDismiss()
                return true
            }
            return false
        }
    }
}
