/*
 * Runnable that prepares playback from a VideoData object. run wraps it in a VideoDataSource and
 * forwards it to PlaybackCoordinator.prepareInternal, together with the stored start position,
 * autoplay flag, analytics params and the URL built by VideoDataPlaybackStarter.
 */
package app.player2

import ru.yandex.video.data.PlaybackParameters
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.player.PlayerAnalyticsObserver
import datasource.cache.PlaybackSource

class VideoDataPrepareTask(
    val owner: PlaybackCoordinator,
    val videoData: VideoData,
    val startPosition: Long?,
    val autoPlay: Boolean,
    val preparingParams: PlayerAnalyticsObserver.PreparingParams,
    val startTimeMillis: Long,
    val index: Int,
    val playbackUrl: String?,
    val disableAudioFromStart: Boolean,
    val playbackParameters: PlaybackParameters
) : Runnable {
    override fun run() {
        val source = PlaybackSource.VideoDataSource(videoData)
        // The codec flags are read from playbackParameters when the task runs, not taken from
        // preparingParams.
        val prepareWithoutInitCodecs = playbackParameters.prepareWithoutInitCodecs
        val preferredH264 = playbackParameters.preferredH264
        
        PlaybackCoordinator.prepareInternal(
            owner, source, startPosition, autoPlay, preparingParams,
            startTimeMillis, index, playbackUrl, disableAudioFromStart,
            prepareWithoutInitCodecs, preferredH264
        )
    }
}
