/*
 * Shows a single progress indicator centred in a vertical linear layout. The progress view and its
 * size are both built once, when the slab is constructed, from the same ProgressProperties.
 * createView then sets the layout's background from those properties and adds that view with an
 * explicit width and height.
 */
package com.yandex.passport.internal.ui.common

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.yandex.passport.R
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.ProgressProperties
import layouts.linearLayout
import slab.ActivityScopeSlab
import slab.SlabContext
import slab.backgroundColorRes
import slab.backgroundResource

/**
 * Slab that displays only progress indicator
 *
 * @param progressProperties progress indicator properties
 */
internal class ProgressSlab(activity: Activity, val progressProperties: ProgressProperties) : ActivityScopeSlab(activity) {

    /**
     * Created eagerly in the constructor, so createView attaches this already-built instance
     * rather than making a new one.
     */
    val progressView = createProgressView(progressProperties)

    /**
     * Supplies the width and height that createView writes into the progress view's layout params,
     * replacing WRAP_CONTENT.
     */
    val progressSize = progressProperties.size.getType()

    override fun SlabContext.createView(): View {
        return linearLayout {
            orientation = LinearLayout.VERTICAL

            val background = progressProperties.background
            // Only a Custom background carries its own drawable resource; every other
            // ProgressBackground falls back to the standard roundabout background colour.
            if (background is ProgressBackground.Custom) {
                backgroundResource = background.resId
            } else {
                backgroundColorRes = R.color.passport_roundabout_background
            }
            gravity = Gravity.CENTER

            addView(progressView) {
                // A LinearLayout generates LinearLayout.LayoutParams, which is why the cast on the
                // next line holds; the WRAP_CONTENT arguments are overwritten straight away by
                // progressSize.
                val params = generateLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params as LinearLayout.LayoutParams
                params.width = progressSize.width
                params.height = progressSize.height
                layoutParams = params
            }
        }
    }
}
