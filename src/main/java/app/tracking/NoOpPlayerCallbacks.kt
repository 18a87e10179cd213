package app.tracking

import java.io.IOException
import okhttp3.Call
import player.StreamParams
import player.params.StreamUrlBuilder
import ru.yandex.video.data.dto.VideoData

/**
 * No-op implementation: keeps the manifest URL as is and only closes response bodies
 */
class NoOpPlayerCallbacks : StreamUrlBuilder, cj.e_2 {

    override fun onPlayerCreated(
        player: tk.n_2,
        panScanScaleFactor: Map<Int, Float>?
    )
    {
    }

    override fun e(call: Call, response: cj.B_2) {
        // Only the body is closed; leaving it open would hold the connection.
        response.h?.close()
    }

    override fun a(call: Call, e: IOException) {
    }

    override fun getPanScanScaleFactor(): Map<Int, Float>? {
        return null
    }

    override fun getStreamParams(): StreamParams? {
        return null
    }

    override fun buildStreamUrl(
        vsid: String,
        videoData: VideoData,
        userAgent: String?,
        isOffline: Int
    ) = videoData.manifestUrl

    override fun stop() {
    }
}
