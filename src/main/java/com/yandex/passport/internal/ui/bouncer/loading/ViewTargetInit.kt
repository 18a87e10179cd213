/*
 * Pairs the given view with the animation's accumulator and applies FadeInInit, so an animation
 * configured with it fades that view in.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import app.animation.AccumulatorHolder
import app.animation.ViewAccumulatorHolder

internal class ViewTargetInit(
    private val view: View
) : (AccumulatorHolder) -> Unit {
    override fun invoke(ah: AccumulatorHolder) {
        FadeInInit(
            ViewAccumulatorHolder(
                view,
                ah.accumulator
            )
        )
    }
}
