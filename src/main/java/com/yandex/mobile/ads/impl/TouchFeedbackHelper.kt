/*
 * Gives brief touch feedback by halving the alpha of a TextView or DimmableView on ACTION_UP and
 * restoring it 100 ms later on the main looper. The isDimmed flag is per helper rather than per
 * view, and it keeps the alpha from being halved again before the restore runs. InstanceHolder
 * lazily creates one shared helper with double-checked locking.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class TouchFeedbackHelper private constructor(private val mainHandler: Handler) {
    private var isDimmed = false

    constructor() : this(Handler(Looper.getMainLooper()))

    private fun dimOnTouchUp(view: View, event: MotionEvent) {
        val viewToDim = when (view) {
            is TextView, is DimmableView -> view
            else -> return
        }

        if (event.action == MotionEvent.ACTION_UP) {
            // Repeated releases within 100 ms do not halve the alpha again, so 1.0 stays at 0.5
            // and does not drop to 0.25. Each release still posts a restore; the first to run
            // brings 0.5 back to 1.0 and clears the flag, and later ones do nothing.
            if (!isDimmed) {
                viewToDim.alpha /= 2
                isDimmed = true
            }

            mainHandler.postDelayed({
                restoreAlpha(this, viewToDim)
            }, 100L)
        }
    }

    fun onTouch(view: View, motionEvent: MotionEvent) {
        dimOnTouchUp(view, motionEvent)
    }

    companion object {
        /**
         * Volatile makes a helper created under the lock visible to threads that read it outside
         * the lock.
         */
        @Volatile
        private var instance: TouchFeedbackHelper? = null
        private val LOCK = Any()

        object InstanceHolder {
            val instance: TouchFeedbackHelper
                get() {
                    if (TouchFeedbackHelper.instance == null) {
                        synchronized(LOCK) {
                            if (TouchFeedbackHelper.instance == null) {
                                TouchFeedbackHelper.instance = TouchFeedbackHelper()
                            }
                        }
                    }
                    return requireNotNull(TouchFeedbackHelper.instance)
                }
        }

        /**
         * The current alpha is doubled rather than restored from a saved value, so any alpha
         * change made during the delay is doubled too.
         */
        private fun restoreAlpha(helper: TouchFeedbackHelper, view: View) {
            if (helper.isDimmed) {
                val originalAlpha = view.alpha * 2
                helper.isDimmed = false
                view.alpha = originalAlpha
            }
        }
    }
}
