/*
 * Defines the preloader contract and listener callbacks whose defaults do nothing. PreloadRequest
 * carries one preload's settings and derives two strings from the video's manifest URL. The first
 * is the request URL, with the session id and optional query flags. The second is a cache key that
 * ignores the session id. PreloadNotifier uses that key to match cached errors to requests.
 */
package app.tasks

import android.net.Uri
import app.events.EventIndexGenerator
import logging.Logger
import net.playerutils.withFlag
import net.playerutils.withParam
import net.playerutils.withSessionId
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.preload_manager.PreloadException

interface Preloader {

    fun attachListener(preloadListener: PreloadListener) {}

    fun preload(videoData: VideoData)

    fun shutdown()

    val queue: PreloadQueue

    @bh.e_2
    interface ErrorListener : PreloadListener {
        fun notifyApiError(videoData: VideoData, exception: PreloadException.ApiCallError) {}
    }

    interface PreloadListener {
        fun onPreloadResults(videoData: VideoData, videoSessionId: String, results: List<PreloadResult>) {}

        fun onPreloadError(videoData: VideoData, videoSessionId: String, exception: PreloadException) {}

        fun onPreloadCancelled(videoData: VideoData, videoSessionId: String, exception: PreloadException) {}
    }

    /**
     * url and cacheKey are declared in the body, so equals and hashCode ignore them. Each copy,
     * including withPriority, recomputes both.
     */
    data class PreloadRequest(
        val videoData: VideoData,
        val config: CachedResult,
        val priority: AccountBindingLambda,
        val videoSessionId: String,
        val sourceIndex: Int,
        val eventIndexGenerator: EventIndexGenerator,
        val enableHevc: Boolean,
        val ignoreMinHeightWithService: Boolean,
        val ignoreMaxHeightWithService: Boolean,
        val omitAudio: Boolean
    ) {

        // Falls back to the unparsed session URL when it cannot be parsed.
        val url = videoData.manifestUrl
            .withSessionId(videoSessionId)
            .let { sessionUrl ->
                sessionUrl.runCatching { Uri.parse(this) }
                    .getOrElse {
                        Logger.e(it, "url parsing error $sessionUrl")
                        // A null here skips every later step through the safe calls, so the elvis
                        // below yields sessionUrl.
                        null
                    }?.let { uri ->
                        val isDash = uri.path?.endsWith(".mpd", ignoreCase = true) == true
                        // For example, a path ending in ".MPD" gets mburl=1 because the match
                        // ignores case, while ".m3u8" is left as is. source_index is then added,
                        // followed by enable_hevc=1 only when enableHevc is true. The two height
                        // flags are added only when their booleans are true.
                        uri.takeIf { isDash }?.withParam("mburl", "1") ?: uri
                    }?.withParam("source_index", sourceIndex.toString())
                    ?.let { uri ->
                        enableHevc.takeIf { it }
                            ?.let { uri.withParam("enable_hevc", "1") }
                            ?: uri
                    }?.let { uri ->
                        ignoreMinHeightWithService.takeIf { it }?.let { uri.withFlag("min_res_height") } ?: uri
                    }?.let { uri ->
                        ignoreMaxHeightWithService.takeIf { it }?.let { uri.withFlag("max_res_height") } ?: uri
                    }?.toString() ?: sessionUrl
            }

        /**
         * Built from manifestUrl and not url, so the session id and the added parameters never
         * change the key.
         */
        val cacheKey: String = CacheKeyFactory.buildCacheKey(videoData)

        fun withPriority(priority: AccountBindingLambda): PreloadRequest = copy(priority = priority)

        object CacheKeyFactory {

            // Manifest URL without the "vsid" query parameter.
            fun buildCacheKey(videoData: VideoData): String {
                var url: String = videoData.manifestUrl

                try {
                    val uri: Uri = Uri.parse(url)

                    // Rebuilds the query without vsid. For example, "?vsid=abc&q=1" becomes
                    // "?q=1". getQueryParameter returns only the first value, so "a=1&a=2" becomes
                    // "a=1".
                    val newUri: Uri.Builder = uri.buildUpon().clearQuery()

                    uri.queryParameterNames.forEach { param ->
                        if (param != "vsid") {
                            newUri.appendQueryParameter(param, uri.getQueryParameter(param))
                        }
                    }

                    url = newUri.toString()
                } catch (e: Exception) {
                    // On failure the key is the unmodified manifest URL.
                    Logger.d(e)
                }

                return url
            }
        }
    }
}
