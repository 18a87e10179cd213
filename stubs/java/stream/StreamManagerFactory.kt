// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package stream

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.PriorityTaskManager
import formats.TargetFormatProvider
import listmanager.PlayerLogger
import metrics.MetricsReporter
import okhttp3.OkHttpClient
import repository.VideoDataRepository
import videocache.CacheProvider

/** Settings of the stream managers. */
class StreamManagerConfig(
    val context: Context,
    val vsid: String,
    val deviceId: String,
    val experimentIds: List<String>,
    val puid: String?,
)

/** Makes stream managers; the AB flags are the app's, kept as given. */
class StreamManagerFactory(
    val config: StreamManagerConfig,
    val cacheProvider: CacheProvider,
    val priorityTaskManager: PriorityTaskManager,
    val targetFormatProvider: TargetFormatProvider,
    val metricsReporter: MetricsReporter,
    val providingMetricsReporter: MetricsReporter,
    val offline: Boolean,
    val repository: VideoDataRepository,
    val client: OkHttpClient,
    val abFlags: Any,
) {
    /** Where the players' streams are loaded from, as the app hands it in; null loads them over plain HTTP. */
    var dataSourceFactory: DataSource.Factory? = null
}

/** Hands out stream managers made by the factory. */
class StreamManagerProvider(val factory: StreamManagerFactory, val logger: PlayerLogger)
