/*
 * Sizes a progress view to the progress dimensions held by a ConnectionLostView, using
 * LinearLayout params built by the factory.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import layouts.LayoutParamsFactory

internal class ProgressLayoutInitializer(
    private val layoutFactory: LayoutParamsFactory,
    private val slab: ConnectionLostView,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val params = layoutFactory.createLayoutParams<LinearLayout.LayoutParams>(WRAP_CONTENT, WRAP_CONTENT)

        // The slab's progress size replaces both wrap-content values from the factory.
        val size = slab.progressSize
        params.width = size.width
        params.height = size.height

        view.layoutParams = params
    }
}
