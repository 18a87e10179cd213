/*
 * As a (Button) -> Unit function object, this can be passed wherever a button init function is
 * expected.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import layouts.LayoutParamsFactory

/**
 * Button variant of the full-width init.
 */
internal class MatchWidthButtonInit(
    val layoutParamsFactory: LayoutParamsFactory,
) : (Button) -> Unit {
    override fun invoke(v: Button) {
        // Both sizes start as WRAP_CONTENT and only the width is then overridden; the new params
        // replace the button's old ones.
        val params = layoutParamsFactory.create(WRAP_CONTENT, WRAP_CONTENT)
        params.apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
        }
        v.layoutParams = params
    }
}
