/*
 * Starts a call-to-action animation on a TextView after a fixed delay on the main looper, and can
 * cancel both the pending start and the running animation.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView

class CallToActionScheduler(
    context: Context,
    private val handler: Handler,
    private val callToActionAnimator: AnimatorController<TextView>
) {

    constructor(context: Context) : this(
        context,
        Handler(Looper.getMainLooper()),
        CallToActionAnimatorFactory.create(context)
    )

    fun cancel() {
        // Passing null removes every callback and message queued on this handler, including all
        // pending animation tasks.
        handler.removeCallbacksAndMessages(null)
        callToActionAnimator.cancel()
    }

    fun animate(callToActionView: TextView) {
        // Each call queues its own task that runs after ANIMATE_DELAY_MS (2000 ms). Repeated calls
        // are not merged.
        handler.postDelayed(
            ViewAnimationTask(callToActionView, callToActionAnimator),
            ANIMATE_DELAY_MS
        )
    }

    private companion object {
        private const val ANIMATE_DELAY_MS = 2000L
    }
}
