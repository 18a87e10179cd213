/*
 * Gives a button view layout params that share row width by weight: the params come from the
 * injected factory, are adjusted, then assigned to the button.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import dimens.DimenUtils
import layouts.LayoutParamsFactory

internal class BottomSheetButtonLayoutAction(private val factory: LayoutParamsFactory) :
    (View) -> Unit {
    override fun invoke(button: View) {
        factory.create(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).let { params ->
            val layoutParam = params
            layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Width 0 with weight 1 makes the parent split leftover horizontal space by weight, so
            // buttons that all get this action end up equal in width.
            layoutParam.width = 0
            layoutParam.weight = 1f
            layoutParam.gravity = Gravity.CENTER_VERTICAL
            layoutParam.marginStart = DimenUtils.toPx(16)
            button.layoutParams = params
        }
    }
}
