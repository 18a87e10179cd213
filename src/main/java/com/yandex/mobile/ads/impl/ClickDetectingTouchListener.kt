/*
 * Turns raw touch events into clicks. A press counts as a click only if the finger stays within
 * the system touch slop between DOWN and UP. The listener keeps the DOWN position and a flag
 * between events. The flag is cleared when a move goes too far or the gesture is cancelled.
 */
package com.yandex.mobile.ads.impl

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

class ClickDetectingTouchListener(
    context: Context,
    private val onClickListener: View.OnClickListener
) : View.OnTouchListener, View.OnClickListener {

    private val touchSlopSquared: Int
    private var tapInProgress = false
    private var downX = 0f
    private var downY = 0f

    init {
        val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // The slop is squared once so moves can be compared by squared distance without a square
        // root. For example, a slop of 8 gives 64.
        touchSlopSquared = scaledTouchSlop * scaledTouchSlop
    }

    override fun onClick(view: View?) {
        onClickListener.onClick(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val action = motionEvent.action
        val x = motionEvent.x
        val y = motionEvent.y

        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                tapInProgress = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!tapInProgress) {
                    return false
                }

                // Each delta is cut to an Int before squaring, so a dx of 6.9 counts as 6.
                val dx = (x - downX).toInt()
                val dy = (y - downY).toInt()
                val distance = dx * dx + dy * dy

                // With touchSlopSquared at 64, a move of dx 6 and dy 6 gives 72 and cancels the
                // tap. A move of dx 5 and dy 5 gives 50 and keeps it.
                if (distance > touchSlopSquared) {
                    tapInProgress = false
                }
            }
            MotionEvent.ACTION_UP -> {
                if (tapInProgress) {
                    onClickListener.onClick(view)
                }
                // UP is consumed whether or not a click fired. Every other action returns false.
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                tapInProgress = false
            }
        }

        return false
    }
}
