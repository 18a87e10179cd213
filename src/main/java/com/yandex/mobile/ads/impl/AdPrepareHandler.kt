/*
 * Turns prepare results for an ad, found by its group and ad index, into status changes and player
 * events. A failure writes a load error into the shared playback state, sets the ad's status to
 * ERROR and forwards a converted error. A success sets the status to PREPARED and notifies
 * listeners, after briefly waiting for the player to report a duration. Both paths look the ad up
 * by AdPrepareKey and only log when nothing is stored for that key.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.SystemClock
import java.io.IOException

internal class AdPrepareHandler(
    private val bindingControllerHolder: BindingControllerHolder,
    adStateDataController: AdPlaybackComponents,
    private val adPlayerEventsController: AdPlayerEventsController,
    private val playerProvider: PlayerProvider,
    private val reporter: ErrorReporter,
    private val adStateHolder: VideoAdStatusTracker,
    private val adInfoStorage: AdInfoStorage,
    private val adPlaybackStateController: AdPlaybackStateHolder,
    private val adsLoaderPlaybackErrorConverter: AdsLoaderPlaybackErrorConverter,
    private val prepareCompleteHandler: Handler,
) {

    /**
     * Does nothing but log when no player is available or the binding controller is unbound;
     * runtime exceptions from handling are logged and reported, not thrown.
     */
    fun onPrepareError(adGroupIndex: Int, adIndex: Int, exception: IOException) {
        if (!playerProvider.isAvailable || !bindingControllerHolder.isBound()) {
            Logger.logInfo()
            return
        }
        try {
            handlePrepareError(adGroupIndex, adIndex, exception)
        } catch (runtimeException: RuntimeException) {
            Logger.logException(runtimeException)
            reporter.reportError("Unexpected exception while handling prepare error", runtimeException)
        }
    }

    private fun handlePrepareError(adGroupIndex: Int, adIndex: Int, exception: IOException) {
        // The load error is written into the playback state before the ad lookup, so it is
        // recorded even when no ad info is found.
        val adPlaybackState = adPlaybackStateController.getState()
            .withAdLoadError(adGroupIndex, adIndex)
        adPlaybackStateController.setState(adPlaybackState)
        val adPrepareKey = AdPrepareKey(adGroupIndex, adIndex)
        val adInfo = adInfoStorage.getVideoAd(adPrepareKey)
        if (adInfo != null) {
            adStateHolder.setStatus(adInfo, AdPlaybackMode.ERROR)
            val playbackError = adsLoaderPlaybackErrorConverter.convert(exception)
            adPlayerEventsController.onError(adInfo, playbackError)
        } else {
            Logger.logError()
        }
    }

    fun onPrepared(adGroupIndex: Int, adIndex: Int) {
        handlePrepared(adGroupIndex, adIndex, SystemClock.elapsedRealtime())
    }

    /**
     * Reposts itself every 20 ms until the player reports a duration other than the sentinel
     * checked below, or until 200 ms have passed since startTimeMs. After that it reports the ad
     * as prepared either way, so a check at 200 ms proceeds with no duration.
     */
    private fun handlePrepared(adGroupIndex: Int, adIndex: Int, startTimeMs: Long) {
        val elapsedTime = SystemClock.elapsedRealtime() - startTimeMs
        if (elapsedTime < 200) {
            val player = playerProvider.getPlayer()
            val videoDuration = player?.duration
            if (videoDuration != null && videoDuration != -9223372036854775807L) {
                val adPrepareKey = AdPrepareKey(adGroupIndex, adIndex)
                val adInfo = adInfoStorage.getVideoAd(adPrepareKey)
                if (adInfo != null) {
                    adStateHolder.setStatus(adInfo, AdPlaybackMode.PREPARED)
                    adPlayerEventsController.onPrepared(adInfo)
                } else {
                    Logger.logError()
                }
            } else {
                prepareCompleteHandler.postDelayed({
                    handlePrepared(adGroupIndex, adIndex, startTimeMs)
                }, 20)
            }
        } else {
            val adPrepareKey = AdPrepareKey(adGroupIndex, adIndex)
            val adInfo = adInfoStorage.getVideoAd(adPrepareKey)
            if (adInfo != null) {
                adStateHolder.setStatus(adInfo, AdPlaybackMode.PREPARED)
                adPlayerEventsController.onPrepared(adInfo)
            } else {
                Logger.logError()
            }
        }
    }
}
