/*
 * Gives a LinearLayout factory-built params that fill the parent's width and wrap its content
 * height, and changes nothing else on the view.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import layouts.LayoutParamsFactory
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

class FullWidthLayoutInit(
    val layoutFactory: LayoutParamsFactory
) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        view.layoutParams = layoutFactory.create(
            width = MATCH_PARENT,
            height = WRAP_CONTENT
        )
    }
}
