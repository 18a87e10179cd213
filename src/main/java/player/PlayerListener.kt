/*
 * Declares callbacks for a video player's play and pause calls, playback states, errors, video
 * data, track selection and ads. Every method has an empty default body, so an event an
 * implementor does not override is ignored.
 */
package player

import ads.Ad
import player.tracks.SelectionHandler
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.player.AdException
import ru.yandex.video.player.PlaybackException

/**
 * Observer of a video player whose items are of type [H]; implementors override the events they
 * need.
 */
interface PlayerListener<H> {
    fun onPlay() {}

    fun onPause() {}

    fun onStop() {}

    fun onError(playbackException: PlaybackException) {}

    fun onPlaybackReady() {}

    fun onPlaybackStarted() {}

    fun onPlaybackResumed() {}

    fun onPlaybackPaused() {}

    fun onPlaybackStopped() {}

    fun onPlaybackEnded() {}

    fun onPlaybackError(playbackException: PlaybackException) {}

    fun onVideoDataChanged(videoData: VideoData) {}

    fun onTrackingEvent(first: SelectionHandler, second: SelectionHandler, third: SelectionHandler) {}

    fun onAdBreakStart() {}

    fun onAdBreakEnd() {}

    fun onAdBreakFinished() {}

    /**
     * The list arrives as a mutable ArrayList; an implementor that keeps it holds the same object
     * that the caller passed.
     */
    fun onAdListLoaded(adList: ArrayList<Ad>) {}

    fun onAdSlotStart(ad: Ad) {}

    fun onAdSlotEnd() {}

    fun onAdCreativeStart(ad: Ad) {}

    fun onAdCreativeEnd() {}

    fun onAdStarted(ad: Ad) {}

    fun onAdPlay() {}

    fun onAdResume() {}

    fun onAdProgressChanged(ad: Ad) {}

    fun onAdSkipped() {}

    fun onAdStop() {}

    fun onAdError(exception: AdException) {}
}
