/*
 * Creates a ContentCompleteController for the media content's video, or returns null when the
 * content has no video.
 */
package com.yandex.mobile.ads.impl

internal class NativeMediaContentBinder(
    private val videoEventController: VideoCompletionNotifier,
    private val nativeMediaContent: NativeMediaContent,
) {
    fun createVideoAdView(): ContentCompleteController? {
        return nativeMediaContent.video?.let {
            ContentCompleteController(it, videoEventController, videoEventController)
        }
    }
}
