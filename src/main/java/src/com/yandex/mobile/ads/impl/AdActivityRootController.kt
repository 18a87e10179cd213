/*
 * Runs the root layout of an ad activity. setupLayout prepares and shows the present controller,
 * tags the root layout and installs it as the content view. resume, pause and configuration
 * changes are then passed on to the present and event controllers. destroy reports the ad as
 * closed, releases the present controller and empties the layout.
 */
package com.yandex.mobile.ads.impl

import android.app.Activity
import android.content.res.Configuration
import android.widget.RelativeLayout

internal class AdActivityRootController(
    private val activity: Activity,
    private val rootLayout: RelativeLayout,
    private val adActivityPresentController: AdActivityPresentController,
    private val adActivityEventController: EventController,
    private val tagCreator: ViewTagCreator,
) {
    /**
     * Вызывается при изменении конфигурации окна (ориентация, размер дисплея).
     */
    fun onConfigurationChanged(config: Configuration) {
        adActivityEventController.onConfigurationChanged(config)
    }

    fun setupLayout() {
        adActivityPresentController.prepare()
        adActivityPresentController.show()

        // The tag comes from the tag creator for the fixed root_layout name and is set before the
        // layout becomes the content view.
        rootLayout.setTag(tagCreator.createTag(TAG_ROOT_LAYOUT))

        activity.setContentView(rootLayout)
    }

    fun isPresenting() = adActivityPresentController.isPresenting()

    fun resume() {
        adActivityPresentController.resume()
        adActivityEventController.onResume()
    }

    fun pause() {
        adActivityPresentController.pause()
        adActivityEventController.onPause()
    }

    fun destroy() {
        adActivityPresentController.onAdClosed()
        adActivityPresentController.release()
        rootLayout.removeAllViews()
    }

    companion object {
        private const val TAG_ROOT_LAYOUT = "root_layout"
    }

}
