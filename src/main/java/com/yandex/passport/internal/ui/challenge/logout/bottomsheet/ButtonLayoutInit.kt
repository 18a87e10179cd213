/*
 * Sets a TextView's layout params, built from the injected LayoutParamsFactory, to full width and
 * 48.dp tall, with 24.dp margins on the left, right and bottom.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import layouts.LayoutParamsFactory
import dimens.dp
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView

class ButtonLayoutInit(
    val layoutFactory: LayoutParamsFactory
) : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        // The WRAP_CONTENT arguments are overwritten.
        view.layoutParams = layoutFactory.create(
            width = WRAP_CONTENT,
            height = WRAP_CONTENT
        ).apply {
            // MATCH_PARENT replaces the width passed to create, so the button spans its parent
            // minus the 24.dp side margins.
            width = MATCH_PARENT

            height = 48.dp

            leftMargin = 24.dp
            rightMargin = 24.dp
            bottomMargin = 24.dp
        }
    }
}
