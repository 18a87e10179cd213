/*
 * Gives a LinearLayout factory-built params that fill the parent's width and wrap its height, then
 * hides it.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import layouts.LayoutParamsFactory
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.isVisible

class HiddenFullWidthLayoutInit(
    val layoutFactory: LayoutParamsFactory
) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        view.layoutParams = layoutFactory.create(
            width = MATCH_PARENT,
            height = WRAP_CONTENT
        )
        // isVisible = false sets GONE, so the layout takes no space until it is made visible.
        view.isVisible = false
    }
}
