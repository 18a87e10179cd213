package com.yandex.mobile.ads.impl

/** A video ad's view counts as seen while at least half of it is on screen (the MRC's rule). */
internal class VideoViewVisibilityChecker(
    private val videoViewProvider: VideoViewProvider,
) : VideoAdVisibilityValidator {

    override fun isValid(): Boolean = DensityUtils.isVisibleAt(videoViewProvider.view, MRC_VISIBLE_PERCENT)

    private companion object {
        const val MRC_VISIBLE_PERCENT = 50
    }
}
