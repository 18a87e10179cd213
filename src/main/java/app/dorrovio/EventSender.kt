/*
 * Posts a batch of events as one JSON body to the configured events endpoint, inside the
 * LoadFuture that Futures.load returns.
 */
package app.dorrovio

import app.playback.GsonJsonCodec
import app.util.Futures
import app.util.LoadFuture
import cj.FeedDao
import okhttp3.OkHttpClient

class EventSender(
    val okHttpClient: OkHttpClient,
    val jsonConverter: GsonJsonCodec,
    val userAgent: String,
) {
    fun sendEvents(events: List<DorroVioEvent>): LoadFuture {
        return Futures.load {
            // The body is the JSON of an EventRequest wrapping the whole list, and a serialization
            // failure goes to Validator.failRuntime instead of being sent.
            val loadRequest = LoadRequest.post(
                url = BuildConfig.EVENTS_ENDPOINT,
                requestBody = jsonConverter.toString(EventRequest(events))
                    .valueOr { Validator.failRuntime(it) }
                    .toRequestBody(jsonMediaType),
                headers = StandardHeaders.createJsonWithUserAgent(userAgent)
            )

            LoadBlock(
                okHttpClient.uncachedWithTimeout(ManifestRequest.defaultTimeout),
                loadRequest
            )
        }
    }

    companion object {
        /**
         * Parsed once and shared by every request body.
         */
        val jsonMediaType = FeedDao.MediaTypes.parse("application/json")
    }
}
