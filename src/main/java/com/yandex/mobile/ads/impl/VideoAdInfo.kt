/*
 * Holds one video ad's creative, VAST ad, chosen media file, click-through holder, preload request
 * id, extras and a payload typed as T.
 */
package com.yandex.mobile.ads.impl

internal class VideoAdInfo<T>(
        val creative: Creative,
        val vastVideoAd: VastVideoAd,
        val mediaFile: MediaFile,
        payload: Any?,
        val clickThroughUrlHolder: ClickThroughUrlHolder?,
        val preloadRequestId: String,
        val extra: VideoAdExtras?
) {
    /**
     * The cast is unchecked, so a payload of the wrong type fails where it is used as T, not here.
     */
    val payload = payload as T
}
