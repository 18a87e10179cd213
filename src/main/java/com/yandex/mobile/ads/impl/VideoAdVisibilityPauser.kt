/*
 * On each playback progress tick, resumes the ad when the visibility validator passes and the ad
 * is not playing. It pauses the ad when the validator fails while the ad is playing.
 */
package com.yandex.mobile.ads.impl

class VideoAdVisibilityPauser @JvmOverloads constructor(
    videoAdPlayer: VideoAdPlayerAdapter,
    videoViewProvider: VideoViewAdapterWrapper,
    mrcVideoAdViewValidatorFactory: MrcVideoAdViewValidatorFactory = MrcVideoAdViewValidatorFactory(),
    videoAdVisibilityValidator: VideoAdVisibilityValidator =
        mrcVideoAdViewValidatorFactory.createValidator(videoViewProvider),
) : InstreamProgressListener {

    private val videoAdPlayer = videoAdPlayer
    private val videoAdVisibilityValidator = videoAdVisibilityValidator

    override fun onPlaybackProgress(playerPosition: Long, playerDuration: Long) {
        if (videoAdVisibilityValidator.isValid()) {
            if (!videoAdPlayer.isPlayingAd()) {
                videoAdPlayer.resumeAd()
            }
        } else if (videoAdPlayer.isPlayingAd()) {
            videoAdPlayer.pauseAd()
        }
    }
}
