// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package tracking

import java.util.concurrent.Executor
import listmanager.PlayerLogger
import okhttp3.OkHttpClient

/** Sends tracking events with the given client on the given executor; codec and info provider are the app's. */
class TrackingEventSender(
    val client: OkHttpClient,
    val executor: Executor,
    val jsonCodec: Any,
    val infoProvider: Any,
    val logger: PlayerLogger,
    val endpoint: String?,
)
