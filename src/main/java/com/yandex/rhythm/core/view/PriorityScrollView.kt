/*
 * Scroll view for use inside a scrolling parent: at each ACTION_DOWN it lets the parent intercept
 * the gesture only when this view cannot scroll in either direction.
 */
package com.yandex.rhythm.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class PriorityScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs, 0) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Masking drops the pointer-index bits, so multi-touch downs compare by action alone.
        val action = ev.action and MotionEvent.ACTION_MASK

        if (action == MotionEvent.ACTION_DOWN) {
            // Keep the parent from intercepting touches while this view can scroll.
            val disallowIntercept = canScrollVertically(1) || canScrollVertically(-1)
            parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
        }

        return super.onInterceptTouchEvent(ev)
    }
}
