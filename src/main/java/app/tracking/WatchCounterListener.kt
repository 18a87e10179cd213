/*
 * Drives a StalledCounter from player callbacks so that it counts only while content, not an ad,
 * is playing. Started, ready and resumed callbacks call start when isPlayingAd is false. Started
 * and ready also require isPlaying(). Pause, stop, error, end and ad start each call stop.
 */
package app.tracking

import ads.Ad
import player.PlayerListener
import player.YandexPlayer
import ru.yandex.video.player.PlaybackException

class WatchCounterListener(
    val player: YandexPlayer<*>,
    val watchCounter: StalledCounter,
) : PlayerListener<Any> {

    override fun onPlaybackStarted() {
        // Only content playback counts, ads do not.
        if (player.isPlaying() && !player.isPlayingAd) {
            watchCounter.start()
        }
    }

    /**
     * Resuming starts the counter only when no ad is playing, as on start and ready.
     */
    override fun onPlaybackResumed() {
        if (!player.isPlayingAd) {
            watchCounter.start()
        }
    }

    override fun onPlaybackPaused() {
        watchCounter.stop()
    }

    override fun onPlaybackStopped() {
        watchCounter.stop()
    }

    override fun onPlaybackError(playbackException: PlaybackException) {
        watchCounter.stop()
    }

    override fun onPlaybackEnded() {
        watchCounter.stop()
    }

    /**
     * Uses the same test as onPlaybackStarted, so a ready callback while paused or during an ad
     * leaves the counter stopped.
     */
    override fun onPlaybackReady() {
        if (player.isPlaying() && !player.isPlayingAd) {
            watchCounter.start()
        }
    }

    /**
     * Stopping on ad start keeps ad time out of the count. Counting resumes only through a later
     * start, ready or resume callback.
     */
    override fun onAdStarted(ad: Ad) {
        watchCounter.stop()
    }
}
