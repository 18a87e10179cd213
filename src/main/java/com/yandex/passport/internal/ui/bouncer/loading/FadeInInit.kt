/*
 * Wraps an AlphaSetter over the holder in a FloatActorAdapter and hands it to the holder's
 * accumulator; ViewTargetInit calls this while configuring an animation.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import app.animation.AlphaSetter
import app.animation.FloatActorAdapter
import app.animation.ViewAccumulatorHolder

/**
 * Fades the receiver's view in, from alpha 0 to 1.
 */
internal object FadeInInit : (ViewAccumulatorHolder) -> Unit {

    override fun invoke(vh: ViewAccumulatorHolder) {
        vh.accumulator.invoke(
            FloatActorAdapter(
                AlphaSetter(0f, 1f, vh)
            )
        )
    }
}
