/*
 * Makes a view a hidden divider line: full width, 1.dp high, 4.dp vertical margins, 84.dp start
 * inset and 24.dp end inset.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import layouts.LayoutParamsFactory
import dimens.dp
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.isVisible

class DividerLayoutInitAlt(
    val layoutFactory: LayoutParamsFactory
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The WRAP_CONTENT arguments are replaced below.
        view.layoutParams = layoutFactory.create(
            width = WRAP_CONTENT,
            height = WRAP_CONTENT
        ).apply {
            width = MATCH_PARENT

            height = 1.dp

            topMargin = 4.dp
            bottomMargin = 4.dp

            // Start and end margins follow layout direction, so right-to-left layouts put the
            // wider 84.dp inset on the right side.
            marginStart = 84.dp
            marginEnd = 24.dp
        }
        // isVisible = false sets GONE, so the divider takes no space.
        view.isVisible = false
    }
}
