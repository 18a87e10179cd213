/*
 * Makes a pulse animation for a call-to-action text view, timed from the platform's medium
 * animation time. One controller drives one view at a time, because each new animation cancels the
 * last one first.
 */
package com.yandex.mobile.ads.impl

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView

/** Creates the animation that draws the eye to a native ad's call-to-action button. */
internal object CallToActionAnimatorFactory {

    @JvmStatic
    fun create(context: Context): AnimatorController<TextView> =
        PulseAnimator(context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())

    /** Grows the button a little and back, twice; a cancel puts it back to its own size. */
    private class PulseAnimator(private val durationMs: Long) : AnimatorController<TextView> {

        private var animatorSet: AnimatorSet? = null
        private var animatedView: View? = null

        override fun animate(view: TextView) {
            // Cancelling first stops any running set and restores the previous view's scale, so
            // two pulses never overlap.
            cancel()
            animatedView = view
            animatorSet = AnimatorSet().apply {
                playTogether(pulse(view, View.SCALE_X), pulse(view, View.SCALE_Y))
                start()
            }
        }

        override fun cancel() {
            animatorSet?.cancel()
            animatorSet = null
            // Scale is reset by hand because cancelling an animator leaves the view at whatever
            // scale it had reached.
            animatedView?.apply {
                scaleX = 1f
                scaleY = 1f
            }
            animatedView = null
        }

        private fun pulse(view: View, property: android.util.Property<View, Float>) =
            ObjectAnimator.ofFloat(view, property, 1f, PULSE_SCALE, 1f, PULSE_SCALE, 1f).apply {
                duration = durationMs * 2
            }

        private companion object {
            const val PULSE_SCALE = 1.1f
        }
    }
}
