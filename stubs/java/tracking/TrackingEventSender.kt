// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package tracking

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import listmanager.PlayerLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Sends tracking events with the given client on the given executor; codec and info provider are the app's. */
class TrackingEventSender(
    val client: OkHttpClient,
    val executor: Executor,
    val jsonCodec: Any,
    val infoProvider: Any,
    val logger: PlayerLogger,
    val endpoint: String?,
) {
    /** Every event handed over to be sent, in order (JSON text). */
    val sent = CopyOnWriteArrayList<String>()

    /**
     * Sends [events] (JSON texts) on the executor, as one JSON array posted to the endpoint when
     * there is one; the future fails when the post does.
     */
    fun send(events: List<String>): Future<*> = FutureTask {
        sent.addAll(events)
        if (endpoint != null) {
            val body = events.joinToString(",", "[", "]").toRequestBody("application/json".toMediaType())
            client.newCall(Request.Builder().url(endpoint).post(body).build()).execute().use { response ->
                check(response.isSuccessful) { "tracking post failed: ${response.code}" }
            }
        }
    }.also(executor::execute)
}
