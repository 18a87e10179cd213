package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import dimens.DimenUtils
import layouts.ItemView

internal class TextViewLayoutInitializer(private val layoutParamsFactory: ItemView) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        // The factory is asked for WRAP_CONTENT in both dimensions, but the width is then
        // replaced.
        val params = layoutParamsFactory.layoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        it.layoutParams = params
        // 56dp is the minimum height no matter how short the text is.
        it.minHeight = DimenUtils.dp(56)
    }
}
