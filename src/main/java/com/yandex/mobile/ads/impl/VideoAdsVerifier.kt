/*
 * Starts verification for a list of video ads, or reports it finished at once when there is
 * nothing to load.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class VideoAdsVerifier(
    context: Context,
    verificationResourcesLoaderProvider: VerificationResourcesLoaderProvider,
    private val verificationLoader: VerificationLoader?,
) {

    fun startVerification(videoAds: List<VideoAd>, listener: VerificationListener) {
        // Loading is skipped when there is no loader, the list is empty, or no ad has any
        // verification. A single ad with verifications among many without is enough to start
        // loading.
        if (verificationLoader == null || videoAds.isEmpty() || videoAds.all { it.getVerifications().isEmpty() }) {
            // Nothing to verify: report the verification as finished right away.
            listener.onVerificationFinished()
        } else {
            verificationLoader.load(listener)
        }
    }

}
