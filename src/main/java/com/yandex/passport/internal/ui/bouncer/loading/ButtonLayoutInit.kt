/*
 * Gives a button layout params from the supplied factory, then sets the width to MATCH_PARENT so
 * the button spans its parent while its height wraps content.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import layouts.LayoutParamsFactory

internal class ButtonLayoutInit(
    private val layout: LayoutParamsFactory,
) : (Button) -> Unit {
    override fun invoke(view: Button) {
        view.layoutParams = layout.create(WRAP_CONTENT, WRAP_CONTENT).apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
        }
    }
}
