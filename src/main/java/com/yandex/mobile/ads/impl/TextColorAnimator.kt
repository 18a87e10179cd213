/*
 * Animates a TextView's text color from its current value to a fixed target over 500 ms, with the
 * evaluator interpolating each ARGB channel.
 */
package com.yandex.mobile.ads.impl

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.widget.TextView

internal class TextColorAnimator<T : TextView> @JvmOverloads constructor(
    private val targetColor: Int,
    private val argbEvaluator: ArgbEvaluator = ArgbEvaluator(),
) : ViewStateAnimator<T> {
    private var animator: ValueAnimator? = null

    override fun animate(textView: T) {
        // The start color is read when animate is called, so a second call begins from whatever
        // color is showing at that moment.
        animator = ValueAnimator
            .ofObject(argbEvaluator, textView.currentTextColor, targetColor)
            .apply {
                addUpdateListener(TextColorUpdateListener(textView))
                duration = 500
                start()
            }
    }

    override fun cancel() {
        // Removing listeners first stops further color writes; if animate was never called, both
        // calls are skipped.
        animator?.removeAllUpdateListeners()
        animator?.cancel()
    }

    class TextColorUpdateListener(
        private val textView: TextView,
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            val animatedValue = valueAnimator.animatedValue
            // ArgbEvaluator yields Integer colors, so normal updates pass; any other value is
            // ignored.
            if (animatedValue is Int) {
                textView.setTextColor(animatedValue)
            }
        }
    }
}
