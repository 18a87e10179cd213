/*
 * Runnable that prepares playback for a content ID on whichever executor runs it. run wraps the ID
 * in a ContentIdSource and passes it, with the stored settings, to
 * PlaybackCoordinator.prepareInternal.
 */
package app.player2

import ru.yandex.video.data.PlaybackParameters
import ru.yandex.video.player.PlayerAnalyticsObserver
import datasource.cache.PlaybackSource

class ContentPrepareTask(
    val owner: PlaybackCoordinator,
    val contentId: String,
    val startPosition: Long?,
    val autoPlay: Boolean,
    val preparingParams: PlayerAnalyticsObserver.PreparingParams,
    val startTimeMillis: Long,
    val index: Int,
    val disableAudioFromStart: Boolean,
    val playbackParameters: PlaybackParameters
) : Runnable {
    override fun run() {
        val source = PlaybackSource.ContentIdSource(contentId)
        val prepareWithoutInitCodecs = playbackParameters.prepareWithoutInitCodecs
        val preferredH264 = playbackParameters.preferredH264
        
        // Passes null in the slot where VideoDataPrepareTask passes its built playback URL,
        // because only a content ID is known here.
        PlaybackCoordinator.prepareInternal(
            owner, source, startPosition, autoPlay, preparingParams,
            startTimeMillis, index, null, disableAudioFromStart,
            prepareWithoutInitCodecs, preferredH264
        )
    }
}
