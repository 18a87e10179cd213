/*
 * Mirrors playback progress onto the ad view's progress bar. Each progress callback looks up the
 * current view holder, asks the UI elements manager for its progress bar, and passes the position
 * and duration to the configurator. The secondary constructor supplies a default manager and
 * configurator.
 */
package com.yandex.mobile.ads.impl

import android.widget.ProgressBar

internal class InstreamProgressUpdater(
    private val instreamAdViewsHolderManager: InstreamAdViewHolderProvider,
    private val instreamAdViewUiElementsManager: InstreamAdViewUiElementsManager,
    private val progressBarConfigurator: ProgressBarConfigurator,
) : InstreamProgressListener {

    constructor(
        instreamAdViewsHolderManager: InstreamAdViewHolderProvider
    ) : this(
        instreamAdViewsHolderManager,
        InstreamAdViewUiElementsManager(),
        ProgressBarConfigurator(),
    )

    override fun onPlaybackProgress(position: Long, duration: Long) {
        val instreamAdView = instreamAdViewsHolderManager.get()?.view

        val progressBar: ProgressBar? = instreamAdView?.let {
            instreamAdViewUiElementsManager.getProgressBar(it)
        }

        // Nothing happens when there is no holder or its view has no progress bar.
        if (progressBar != null) {
            progressBarConfigurator.configure(progressBar, position, duration)
        }
    }
}
