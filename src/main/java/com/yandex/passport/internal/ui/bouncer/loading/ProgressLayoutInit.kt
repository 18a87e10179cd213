/*
 * Sizes the progress view to ProgressLoadingView.size: the factory creates wrap-content params,
 * and their width and height are then replaced by those precomputed dimensions.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import layouts.LayoutParamsFactory

internal class ProgressLayoutInit(
    private val layout: LayoutParamsFactory,
    private val loadingView: ProgressLoadingView
) : (View) -> Unit {
    override fun invoke(view: View) {
        view.layoutParams = layout.create(WRAP_CONTENT, WRAP_CONTENT).apply {
            width = loadingView.size.width
            height = loadingView.size.height
        }
    }
}
