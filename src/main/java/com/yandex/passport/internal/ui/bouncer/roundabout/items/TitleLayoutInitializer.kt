/*
 * Gives a TextView full-width, wrap-height layout params with a 12dp end margin, placed at the
 * start and vertically centered within its parent.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import dimens.DimenUtils
import layouts.LayoutParamsFactory

internal class TitleLayoutInitializer(private val paramsFactory: LayoutParamsFactory) : Function1<TextView, Unit> {
    override fun invoke(v: TextView) {
        // The requested wrap sizes are overridden just below.
        v.layoutParams = paramsFactory.create(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.marginEnd = DimenUtils.dp(12)
            // This is the view's layout gravity within its parent, not the gravity of the text
            // inside the view.
            this.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }
}
