/*
 * Times playback of the current ad group item on the main thread. scheduleNextAd posts a start
 * delayed by one second, but only while the connection monitor reports a connection. pause and
 * cancel both remove every pending post from the handler, so a scheduled start never fires after
 * either call.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

internal class AdGroupScheduler(
    private val adGroupController: AdGroupController,
) {
    private val connectionMonitor: ConnectionMonitor = ConnectionMonitor.getInstance()
    /**
     * This handler is bound to the main looper, so delayed starts run on the main thread, and
     * removeCallbacksAndMessages(null) drops all of its posts.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun cancel() {
        adGroupController.getCurrentAdGroup()?.let { it.getAdPlayer()?.cancel() }
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun pause() {
        adGroupController.getCurrentAdGroup()?.let { adGroup ->
            val videoAdStatusController = adGroup.getVideoAdStatusController()
            val player = adGroup.getAdPlayer()
            // ordinals of the statuses in which the player gets paused
            when (videoAdStatusController.getStatus().ordinal) {
                // At any other status ordinal the player is left as it is, and pending starts are
                // removed in every case.
                1, 2, 3, 6, 7 -> player.pause()
            }
        }
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun scheduleNextAd() {
        if (connectionMonitor.isConnected) {
            adGroupController.getCurrentAdGroup()?.let {
                mainHandler.postDelayed({ startNextAd(it) }, NEXT_AD_DELAY_MILLIS)
            }
        }
    }

    private fun startNextAd(nextAd: AdGroupItem) {
        // The item is captured when the start is posted, so if the current group changed during
        // the one-second delay, the stale item is not started.
        if (adGroupController.getCurrentAdGroup() == nextAd) {
            val videoAdStatusController = nextAd.getVideoAdStatusController()
            val player = nextAd.getAdPlayer()
            // only the first status of the enum starts playback
            if (videoAdStatusController.getStatus().ordinal == 0) {
                player.start()
            }
        }
    }

    companion object {
        private val NEXT_AD_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }
}
