/*
 * Picks the controller that tracks playback or completion of a native ad's media.
 */
package com.yandex.mobile.ads.impl

internal class NativeMediaRenderFactory(
    private val adResponse: AdResponse<*>,
    private var adCompleteListener: AdBlockEventListener,
    private var nativeMediaContent: NativeMediaContent,
    private var timeProviderContainer: TimeProviderContainer,
    private val mediaMetadata: DivKitDesign?,
    progressListener: MediaProgressListener,
) {

    /**
     * Stored as ProgressListener, the type passed to both the timer and the video tracker.
     */
    private val progressListener: ProgressListener = progressListener

    fun createRenderer(): ViewController {
        val video = nativeMediaContent.video
        val webView = nativeMediaContent.webView
        // Priority runs pack shot design, then video, then web view, then the timer fallback.
        // Content with both video and a web view gets the video tracker. A pack shot target gets
        // the timer even when video is present.
        return when {
            // When mediaMetadata is null, this check is false.
            mediaMetadata?.target == DesignTarget.PACK_SHOT.value ->
                AdCompletionTimer(adCompleteListener, timeProviderContainer, progressListener)

            // The tracker also receives the ad response's expiration time.
            video != null -> NativeVideoProgressTracker(
                adResponse,
                video,
                adCompleteListener,
                progressListener,
                adResponse.expirationTime,
            )

            webView != null -> NativeWebViewAdController(webView, adCompleteListener)

            else -> AdCompletionTimer(adCompleteListener, timeProviderContainer, progressListener)
        }
    }
}
