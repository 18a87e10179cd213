/*
 * Wraps WebCaseUi. It gives the web view a plain rectangular outline matching its bounds, and
 * shows errors by displaying the error layout while hiding the progress view and the web view.
 */
package com.yandex.passport.internal.ui.common.web

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.view.isVisible
import com.yandex.passport.R
import slab.textResource

internal class WebViewController(val ui: WebCaseUi) {

    init {
        ui.webView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, 0f)
        }
    }

    /**
     * Requires a text_error_message TextView inside errorLayout; if it is missing, the !! throws
     * before any visibility changes.
     */
    fun showError(stringRes: Int) = ui.run {
        errorLayout.isVisible = true
        errorLayout.findViewById<TextView>(R.id.text_error_message)!!.textResource = stringRes
        progressView.isVisible = false
        webView.isVisible = false
    }
}
