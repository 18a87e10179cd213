/*
 * A loading view variant that shows a progress view built from the given progress properties, with
 * the main passport background on its root.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.yandex.passport.R
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.ProgressProperties
import views.applyBackgroundResource

internal class ProgressSlab(activity: Activity, progressProperties: ProgressProperties) :
    ProgressLoadingView(activity, progressProperties) {
    override val view: View = createProgressView(progressProperties, 0f, true)

    /**
     * Throws ClassCastException unless the root is a LinearLayout.
     */
    override fun applyBackground(root: View) {
        (root as LinearLayout).applyBackgroundResource(R.drawable.passport_background_main)
    }
}
