/*
 * Satisfies StreamUrlBuilder and OkHttp's Callback while doing nothing: it supplies no pan-scan
 * factors or stream params, and the stream URL is the video's manifest URL.
 */
package app.tracking

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import player.StreamParams
import player.params.StreamUrlBuilder
import ru.yandex.video.data.dto.VideoData

/**
 * No-op implementation: keeps the manifest URL as is and only closes response bodies
 */
class NoOpPlayerCallbacks : StreamUrlBuilder, Callback {

    override fun onPlayerCreated(
        player: player.YandexPlayer<*>,
        panScanScaleFactor: Map<Int, Float>?
    )
    {
    }

    override fun onResponse(call: Call, response: Response) {
        // Closing the body releases the connection OkHttp holds for it; the content is never read.
        response.body?.close()
    }

    override fun onFailure(call: Call, e: IOException) {
    }

    override fun getPanScanScaleFactor(): Map<Int, Float>? {
        return null
    }

    override fun getStreamParams(): StreamParams? {
        return null
    }

    /**
     * vsid, userAgent and isOffline are ignored.
     */
    override fun buildStreamUrl(
        vsid: String,
        videoData: VideoData,
        userAgent: String?,
        isOffline: Int
    ) = videoData.manifestUrl

    override fun stop() {
    }
}
