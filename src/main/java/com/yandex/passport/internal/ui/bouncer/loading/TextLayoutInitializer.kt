/*
 * Makes a text view full parent width and content height using layout params from the factory.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import layouts.LayoutParamsFactory

internal class TextLayoutInitializer(private val layoutFactory: LayoutParamsFactory) : Function1<TextView, Unit> {

    override fun invoke(view: TextView) {
        val params = layoutFactory.create(WRAP_CONTENT, WRAP_CONTENT)
        with(view) {
            // The factory's wrap-content width is replaced, so the text spans the parent.
            params.width = MATCH_PARENT
            params.height = WRAP_CONTENT

            layoutParams = params
        }
    }
}
