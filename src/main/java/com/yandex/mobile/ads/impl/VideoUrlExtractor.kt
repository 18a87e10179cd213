/*
 * Maps a video ad to the URL of its video file payload, and can be passed anywhere a plain
 * function is expected.
 */
package com.yandex.mobile.ads.impl

internal object VideoUrlExtractor : (VideoAdInfo<VideoFile>) -> String {
    override fun invoke(videoAdInfo: VideoAdInfo<VideoFile>): String =
        videoAdInfo.payload.url
}
