// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package api

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import ok.ManifestRepository
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import providers.AccountProvider
import ru.yandex.video.data.dto.VideoData

/** The User-Agent header value sent with video data requests. */
class UserAgentHeader(val value: String)

/** Holds what a video data request needs: the client, the codec, the account and the agent. */
class VideoDataApi(
    val client: OkHttpClient,
    val jsonCodec: Any,
    val accountProvider: AccountProvider,
    val userAgentHeader: UserAgentHeader,
    val endpoint: String = "https://video-frontend.example/player",
) : ManifestRepository {

    /** GETs `<endpoint>/<contentId>.json?profile=<profileId>` and reads its `content_url`. */
    override fun fetchManifest(contentId: String, profileId: String): Future<VideoData> =
        CompletableFuture.supplyAsync {
            val request = Request.Builder()
                .url("$endpoint/$contentId.json?profile=$profileId")
                .header("User-Agent", userAgentHeader.value)
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("video data ${response.code}")
                val url = JSONObject(response.body!!.string()).getString("content_url")
                object : VideoData {
                    override val manifestUrl: String = url
                }
            }
        }
}
