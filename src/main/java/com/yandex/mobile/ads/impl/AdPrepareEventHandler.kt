/*
 * Turns player prepare results for an ad, addressed by ad group index and ad index within that
 * group, into ad status changes and player event callbacks. A completed prepare marks the ad
 * PREPARED and notifies listeners, after briefly waiting for the player to report a duration. A
 * failed prepare records a load error in the shared ad playback state, marks the ad ERROR and
 * reports a converted error. Ads are looked up in AdInfoStorage2 by AdPosition, and a missing
 * entry is only logged.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.SystemClock
import com.google.android.exoplayer2.C
import java.io.IOException

internal class AdPrepareEventHandler constructor(
    private val bindingControllerHolder: BindingControllerHolder,
    adStateDataController: AdPlaybackContext,
    private val adPlayerEventsController: AdPlayerEventsController,
    private val playerProvider: PlayerProvider,
    private val reporter: ErrorReporter,
    private val adStateHolder: InstreamAdStatusTracker,
    private val adInfoStorage: AdInfoStorage2,
    private val adPlaybackStateController: AdPlaybackStateHolder2,
    private val adsLoaderPlaybackErrorConverter: AdsLoaderPlaybackErrorConverter,
    private val prepareCompleteHandler: Handler,
) {
    fun onPrepareComplete(
        adGroupIndexInPeriod: Int,
        adIndexInAdGroup: Int
    ) {
        // The current time becomes the start of a 200 ms window during which completion waits for
        // the player duration.
        handlePrepareComplete(adGroupIndexInPeriod, adIndexInAdGroup, SystemClock.elapsedRealtime())
    }

    fun onPrepareError(
        adGroupIndexInPeriod: Int,
        adIndexInAdGroup: Int,
        exception: IOException
    ) {
        // Errors are handled only while a player exists and the binding controller is bound;
        // otherwise only a warning is logged.
        if (playerProvider.isPlayerAvailable() && bindingControllerHolder.isBound()) {
            try {
                handlePrepareError(adGroupIndexInPeriod, adIndexInAdGroup, exception)
            } catch (error: RuntimeException) {
                Logger.logException(error)
                reporter.reportError(
                    "Unexpected exception while handling prepare error",
                    error
                )
            }
        } else {
            Logger.logWarning()
        }
    }

    private fun handlePrepareError(
        adGroupIndexInPeriod: Int,
        adIndexInAdGroup: Int,
        exception: IOException
    ) {
        adPlaybackStateController.getAdPlaybackState().let {
            // The load error is written into the playback state first, so the state records the
            // failure even when no AdInfo exists for the position.
            adPlaybackStateController.updateAdPlaybackState(
                it.withAdLoadError(adGroupIndexInPeriod, adIndexInAdGroup)
            )
            adInfoStorage.getAdInfo(AdPosition(adGroupIndexInPeriod, adIndexInAdGroup))?.let { adInfo: AdInfo ->
                adStateHolder.setStatus(adInfo, InstreamAdStatus.ERROR)
                adPlayerEventsController.onAdError(
                    adInfo, adsLoaderPlaybackErrorConverter.convert(exception)
                )
            } ?: Logger.logError()
        }
    }

    private fun handlePrepareComplete(
        adGroupIndexInPeriod: Int,
        adIndexInAdGroup: Int,
        requestTimeMs: Long,
    ) {
        // Example: if the first call happened at 1000 ms, a check at 1150 ms still retries while
        // the duration is unknown, but a check at 1210 ms takes the else branch and reports
        // PREPARED regardless.
        if (SystemClock.elapsedRealtime() - requestTimeMs < 200) {
            val player = playerProvider.getPlayer()
            if (player != null && player.duration != C.TIME_UNSET) {
                adInfoStorage.getAdInfo(AdPosition(adGroupIndexInPeriod, adIndexInAdGroup))?.let { adInfo: AdInfo ->
                    adStateHolder.setStatus(adInfo, InstreamAdStatus.PREPARED)
                    adPlayerEventsController.onAdPrepared(adInfo)
                } ?: Logger.logError()
            } else {
                // Player duration is not known yet, check again shortly
                prepareCompleteHandler.postDelayed({
                    handlePrepareComplete(
                        adGroupIndexInPeriod,
                        adIndexInAdGroup,
                        requestTimeMs
                    )
                }, 20L)
            }
        } else {
            adInfoStorage.getAdInfo(AdPosition(adGroupIndexInPeriod, adIndexInAdGroup))?.let { adInfo: AdInfo ->
                adStateHolder.setStatus(adInfo, InstreamAdStatus.PREPARED)
                adPlayerEventsController.onAdPrepared(adInfo)
            } ?: Logger.logError()
        }
    }
}
