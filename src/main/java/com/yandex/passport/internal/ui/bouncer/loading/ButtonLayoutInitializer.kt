/*
 * Makes a button full parent width and content height using layout params from the factory.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import layouts.LayoutParamsFactory

internal class ButtonLayoutInitializer(private val layoutFactory: LayoutParamsFactory) : Function1<Button, Unit> {

    override fun invoke(view: Button) {
        val params = layoutFactory.create(WRAP_CONTENT, WRAP_CONTENT)
        with(view) {
            // The factory's wrap-content width is replaced here, so the button stretches across
            // its parent.
            params.width = MATCH_PARENT
            params.height = WRAP_CONTENT
            layoutParams = params
        }
    }
}
