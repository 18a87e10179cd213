/*
 * Works as an (ImageView) -> Unit init, building fresh layout params from the injected factory on
 * every call.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import layouts.LayoutParamsFactory

/**
 * Gives an image view full parent width with wrapped height.
 */
internal class MatchWidthImageViewInit(
    val layoutParamsFactory: LayoutParamsFactory,
) : (ImageView) -> Unit {
    override fun invoke(v: ImageView) {
        // Both sizes start as WRAP_CONTENT and only the width is then set to MATCH_PARENT; any
        // earlier params are replaced.
        val params = layoutParamsFactory.create(WRAP_CONTENT, WRAP_CONTENT)
        params.apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
        }
        v.layoutParams = params
    }
}
