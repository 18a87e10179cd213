/*
 * Sets layout params on any view, with no cast. The factory first builds them at wrap-content,
 * then their width and height are replaced by viewConfig.size, so the binding's size decides the
 * final dimensions.
 */
package com.yandex.passport.sloth.ui

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import layouts.LayoutParamsFactory

class SizedLayoutParamsInitializer(
    private val viewFactory: LayoutParamsFactory,
    private val viewConfig: ErrorViewsBinding
): (View) -> Unit {

    override fun invoke(view: View) {
        view.layoutParams = viewFactory.create(
            WRAP_CONTENT,
            WRAP_CONTENT
        ).apply {
            width = viewConfig.size.width
            height = viewConfig.size.height
        }
    }

}
