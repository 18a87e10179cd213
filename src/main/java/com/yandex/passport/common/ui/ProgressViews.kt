/*
 * Builds the progress indicator described by ProgressProperties. A ProgressAnimation.Lottie
 * animation gets a looping Lottie view; any other animation gets a FancyProgressBar tinted white
 * or in the primary text color. Both views come from their factories with style (0, 0), so only
 * the unstyled tables are used. Each view is attached first when the receiver is ViewAttachable,
 * then configured.
 */
package com.yandex.passport.common.ui

import android.animation.ValueAnimator
import android.view.View
import com.yandex.passport.R
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.common.ui.view.FancyProgressBar
import com.yandex.passport.common.ui.view.LottieAnimationViewBuilder
import com.yandex.passport.internal.properties.ProgressProperties
import dsl.ContextUtils
import dsl.SlabContext
import dsl.ViewAttachable

fun SlabContext.createProgressView(
    progressProperties: ProgressProperties,
    alpha: Float? = null,
    whiteColor: Boolean = false,
): View {

    return if (progressProperties.animation is ProgressAnimation.Lottie) {
        val view: LottieAnimationViewBuilder = LottieAnimationViewFactory(ContextUtils.wrapContext(ctx, 0), 0, 0)
        if (this is ViewAttachable) {
            attach(view)
        }
        view.visibility = View.VISIBLE
        view.repeatCount = ValueAnimator.INFINITE
        alpha?.let { view.alpha = it }
        // The is-check above smart-casts animation to Lottie, which supplies json. In both
        // branches a null alpha leaves the view's own alpha unchanged.
        view.setAnimationFromJson(progressProperties.animation.json, null)
        view
    } else {
        val view: FancyProgressBar = FancyProgressBarFactory(ContextUtils.wrapContext(ctx, 0), 0, 0)
        if (this is ViewAttachable) {
            attach(view)
        }
        alpha?.let { view.alpha = it }
        view.setColorResource(
            if (whiteColor) {
                R.color.passport_white
            } else {
                R.color.passport_roundabout_text_primary
            }
        )
        view
    }
}
