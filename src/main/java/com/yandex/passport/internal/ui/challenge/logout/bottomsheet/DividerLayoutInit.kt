/*
 * Turns a view into a hidden horizontal divider: full width and 1.dp tall, with 4.dp above and
 * below, inset 84.dp at the start and 24.dp at the end.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import layouts.LayoutParamsFactory
import dimens.dp
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.isVisible

class DividerLayoutInit(
    val layoutFactory: LayoutParamsFactory
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The WRAP_CONTENT arguments are overwritten just below.
        view.layoutParams = layoutFactory.create(
            width = WRAP_CONTENT,
            height = WRAP_CONTENT
        ).apply {
            width = MATCH_PARENT

            height = 1.dp

            topMargin = 4.dp
            bottomMargin = 4.dp

            // marginStart and marginEnd follow layout direction, so in a right-to-left layout the
            // 84.dp inset lands on the right.
            marginStart = 84.dp
            marginEnd = 24.dp
        }
        view.isVisible = false
    }
}
