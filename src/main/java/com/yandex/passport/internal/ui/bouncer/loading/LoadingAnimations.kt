/*
 * View.fadeIn builds an animation that ViewTargetInit configures for this view, sets its duration
 * and starts it at once.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import app.animation.AnimationBuilder
import java.util.concurrent.TimeUnit
import time.TimeValues

internal fun View.fadeIn() {
    AnimationBuilder().apply {
        configure(ViewTargetInit(this@fadeIn))
        duration = TimeUnit.MILLISECONDS.toMillis(TimeValues.create(0, 1, 0, 11))
    }.start()
}
