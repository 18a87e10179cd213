/*
 * Builds the wait-for-connection page once, at construction and in layout. Its progress, text and
 * button stay public fields, so the slab that drives the page can fade them in and handle clicks
 * on them.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.ProgressProperties
import layouts.LayoutParamsFactory
import viewdsl.SlabContext
import viewdsl.ViewHost
import viewdsl.setBackgroundColorRes
import viewdsl.setTextColorRes
import viewdsl.themed

/**
 * The wait-for-connection page: a progress indicator, the "connection lost" text and a back button,
 * stacked in the centre. The text and the button start transparent: the slab fades them in.
 */
internal class ConnectionLostView(
    activity: Activity,
    val progressProperties: ProgressProperties,
) : ViewHost<LinearLayout>(activity) {

    /**
     * Built from the given progress properties; progressSize below holds the dimensions that match
     * it.
     */
    val progress: View = createProgressView(progressProperties)

    /**
     * Computed once from the properties' size. The progress layout initializer is handed this
     * whole view, so it can read these dimensions.
     */
    val progressSize: ProgressSize.Dimensions = progressProperties.size.toDimensions()

    val errorText: TextView = TextView(themed(activity, 0)).apply {
        setText(R.string.passport_webview_coonection_lost_error_text)
        textSize = 16f
        setTextColorRes(R.color.passport_roundabout_text_primary)
        gravity = Gravity.CENTER
        // Fully transparent until it is animated in, but it still takes its place in the layout,
        // so the page does not shift when it appears.
        alpha = 0f
    }

    val backButton: Button = Button(themed(activity, 0)).apply {
        id = R.id.button_back
        setText(R.string.passport_webview_back_button_text)
        setTextColorRes(R.color.passport_roundabout_text_primary)
        // The transparent background leaves only the text visible over the container's colour.
        setBackgroundColor(Color.TRANSPARENT)
        setAllCaps(false)
        alpha = 0f
    }

    override fun SlabContext.layout(): LinearLayout {
        // The LayoutParamsFactory serves as the vertical, centred container. Its children stack in
        // the order they are added: progress, then text, then button.
        val container = LayoutParamsFactory(themed(ctx, 0))
        container.orientation = LinearLayout.VERTICAL
        container.gravity = Gravity.CENTER
        container.setBackgroundColorRes(R.color.passport_roundabout_background)
        // Of the three initializers, only the progress one gets this view as well as the
        // container.
        container.addChild(ProgressLayoutInitializer(container, this@ConnectionLostView), progress)
        container.addChild(TextLayoutInitializer(container), errorText)
        container.addChild(ButtonLayoutInitializer(container), backButton)
        return container
    }
}
