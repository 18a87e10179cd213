package com.yandex.mobile.ads.impl

/**
 * Builds the validator of the MRC's rule for video ads: the ad's view counts as seen while at least
 * half of it is on screen.
 */
class MrcVideoAdViewValidatorFactory {

    fun createValidator(videoViewProvider: VideoViewAdapterWrapper): VideoAdVisibilityValidator =
        object : VideoAdVisibilityValidator {
            override fun isValid(): Boolean = DensityUtils.isVisibleAt(videoViewProvider.view, MRC_VISIBLE_PERCENT)
        }

    private companion object {
        const val MRC_VISIBLE_PERCENT = 50
    }
}
