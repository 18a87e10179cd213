package player.params

import player.StreamParams
import player.YandexPlayer
import ru.yandex.video.data.dto.VideoData

/**
 * The stream manager of a player: builds the stream URLs that carry the playback's parameters.
 * The parameters that an ad sends reach it (StreamManagerAdObserver), and it stops with the ad.
 */
interface StreamUrlBuilder {
    fun updateParams(player: YandexPlayer<*>, params: Map<String, String>) {}

    fun stop()

    /** Told of the player that it builds the stream URLs for, with its pan-and-scan factors. */
    fun onPlayerCreated(player: YandexPlayer<*>, panScanScaleFactor: Map<Int, Float>?)

    fun getPanScanScaleFactor(): Map<Int, Float>?

    fun getStreamParams(): StreamParams?

    /** The URL that the player loads [videoData] from. */
    fun buildStreamUrl(vsid: String, videoData: VideoData, userAgent: String?, isOffline: Int): String
}
