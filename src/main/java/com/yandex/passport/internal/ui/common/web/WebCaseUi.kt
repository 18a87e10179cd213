/*
 * Builds the web case screen from a progress view, an initially hidden WebView and an error
 * layout, each added to this BaseUi and attached to all four sides of the parent. applyConstraints
 * gives the progress view the size from ProgressProperties and stretches the WebView to fill the
 * screen. The error layout gets the same zero-size stretch only when ViewUtils.select takes its
 * first branch. applyBackground sets a fixed background colour resource.
 */
package com.yandex.passport.internal.ui.common.web

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import com.yandex.passport.R
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.common.ui.ThemeAttributeResolver
import com.yandex.passport.common.util.ViewUtils
import com.yandex.passport.internal.properties.ProgressProperties
import layout.BackgroundScope
import layout.BaseUi
import layout.ConstraintSet
import layout.ConstraintSet.Side
import views.ContextUtils
import views.ViewStyler
import views.createView

internal class WebCaseUi(
    activity: Activity,
    progressProperties: ProgressProperties,
) : BaseUi(activity) {

    val progressView: View = createProgressView(progressProperties)
    /**
     * This is the width and height that the progress view's constraints use below.
     */
    private val progressSize = progressProperties.size.toDimensions()

    val webView: WebView = run {
        val factory: (Context, Int, Int) -> WebView = ::createView
        // The WebView comes from createView with a wrapped context and zero style attributes.
        val view = factory(ContextUtils.wrap(context, 0), 0, 0)
        if (R.id.webview != -1) {
            view.id = R.id.webview
        }
        // The view is added to the screen before the chained also calls set its background and
        // hide it.
        addView(view)
        view
    }
        .also { w -> w.setBackgroundColor(ThemeAttributeResolver.resolveColor(w.context, R.attr.colorBackgroundFloating)) }
        .also { it.isVisible = false }

    // The error layout is inflated by one of two inflaters, chosen for the current context
    val errorLayout: ViewGroup = ViewUtils.select(
        context,
        {
            // ViewInflater inflates without a parent, so this addView is what attaches the error
            // layout to the screen.
            val view = ViewInflater(R.layout.passport_activity_web_view_error_layout)(ContextUtils.wrap(context, 0), 0, 0)
            addView(view)
            view as ViewGroup
        },
        {
            // This is the same layout and the same attach step, but through SecondaryViewInflater
            // for select's other case.
            val view = SecondaryViewInflater(R.layout.passport_activity_web_view_error_layout)(ContextUtils.wrap(context, 0), 0, 0)
            addView(view)
            view as ViewGroup
        },
    )

    override fun ConstraintSet.applyConstraints() {
        invoke({
            // The fixed size comes from progressProperties, with all four sides attached to the
            // parent.
            width(progressSize.width)
            height(progressSize.height)
            this@applyConstraints.connect(
                attach(Side.TOP to Side.TOP, 0),
                attach(Side.BOTTOM to Side.BOTTOM, 0),
                attach(Side.START to Side.START, 0),
                attach(Side.END to Side.END, 0),
            )
        }, progressView)

        invoke({
            // Zero width and height with all four sides attached make the WebView span the parent.
            width(0)
            height(0)
            this@applyConstraints.connect(
                attach(Side.TOP to Side.TOP, 0),
                attach(Side.BOTTOM to Side.BOTTOM, 0),
                attach(Side.START to Side.START, 0),
                attach(Side.END to Side.END, 0),
            )
        }, webView)

        invoke({
            // Zero size is applied only in select's first case; NoOpAction leaves the error
            // layout's size unset otherwise.
            ViewUtils.select(this@WebCaseUi.context, {
                width(0)
                height(0)
            }, NoOpAction)
            this@applyConstraints.connect(
                attach(Side.TOP to Side.TOP, 0),
                attach(Side.BOTTOM to Side.BOTTOM, 0),
                attach(Side.START to Side.START, 0),
                attach(Side.END to Side.END, 0),
            )
        }, errorLayout)
    }

    override fun BackgroundScope.applyBackground() {
        ViewStyler.setBackgroundColorResource(this, R.color.passport_roundabout_background)
    }
}
