/*
 * Works as a (TextView) -> Unit init, building fresh layout params from the injected factory on
 * every call.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import layouts.LayoutParamsFactory

/**
 * Same as the image variant: full width, wrapped height.
 */
internal class MatchWidthTextViewInit(
    val layoutParamsFactory: LayoutParamsFactory,
) : (TextView) -> Unit {
    override fun invoke(v: TextView) {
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
