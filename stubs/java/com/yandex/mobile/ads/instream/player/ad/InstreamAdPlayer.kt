// Stand-in for the maker's ads SDK (not the real SDK): the instream ad player that the app hands the SDK, with the
// video ad and the listener that it plays and reports through (the members that InstreamAdPlayerAdapter calls).
package com.yandex.mobile.ads.instream.player.ad

/** Plays the instream video ads that the SDK gives it, each on the app's own player. */
interface InstreamAdPlayer {
    fun prepareAd(videoAd: InstreamVideoAd)

    fun playAd(videoAd: InstreamVideoAd)

    fun pauseAd(videoAd: InstreamVideoAd)

    fun resumeAd(videoAd: InstreamVideoAd)

    fun stopAd(videoAd: InstreamVideoAd)

    fun skipAd(videoAd: InstreamVideoAd)

    fun releaseAd(videoAd: InstreamVideoAd)

    fun getAdPosition(videoAd: InstreamVideoAd): Long

    fun getVolume(videoAd: InstreamVideoAd): Float

    fun setVolume(videoAd: InstreamVideoAd, volume: Float)

    fun isPlayingAd(videoAd: InstreamVideoAd): Boolean

    fun setInstreamAdPlayerListener(listener: InstreamAdPlayerListener?)
}

/** A video ad as the app's player gets it (its duration in ms, as the SDK reads it). */
class InstreamVideoAd(val duration: Long)

/** Why the app's player could not play an ad. */
class InstreamAdPlayerError(val message: String?)

/** What the app's player tells the SDK of each ad's playback. */
interface InstreamAdPlayerListener {
    fun onAdPrepared(videoAd: InstreamVideoAd)

    fun onAdStarted(videoAd: InstreamVideoAd)

    fun onAdPaused(videoAd: InstreamVideoAd)

    fun onAdResumed(videoAd: InstreamVideoAd)

    fun onAdSkipped(videoAd: InstreamVideoAd)

    fun onAdCompleted(videoAd: InstreamVideoAd)

    fun onAdStopped(videoAd: InstreamVideoAd)

    fun onError(videoAd: InstreamVideoAd, error: InstreamAdPlayerError)

    fun onVolumeChanged(videoAd: InstreamVideoAd, volume: Float)
}
