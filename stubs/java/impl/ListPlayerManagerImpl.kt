// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package impl

import cache.VideoDataCache
import listeners.PlayerListeners
import listmanager.PlayerLogger
import ru.yandex.video.list_player_manager.impl.telemetry.ListPlayerManagerEventTracker
import ru.yandex.video.list_player_manager.impl.telemetry.ListPlayerTelemetry
import session.TrackingSession
import setup.VideoDataCacheMonitor
import stream.StreamManagerProvider
import videocache.CacheProvider

/** Logs telemetry lines through the player logger. */
class TelemetryLogger(val logger: PlayerLogger)

/** The pool of list players of one video session; the AB flags are the app's, kept as given. */
class PlayerPool(
    val vsid: String,
    val logger: PlayerLogger,
    val cache: VideoDataCache,
    val listeners: PlayerListeners,
    val abFlags: Any,
)

/** Hands out players from the pool, each with a stream manager. */
class PlayerProvider(
    val pool: PlayerPool,
    val streamManagerProvider: StreamManagerProvider,
    val logger: PlayerLogger,
    val surfaceCappingEnabled: Boolean,
)

/** The preload manager as the list player drives it: the whole list, the shown items, and release. */
interface ListPreloadManager {
    fun setItems(items: List<Any?>)

    fun setVisibleItems(items: List<Any?>)

    fun release()
}

/** The list player manager: everything the list player runs with, and whether an activity holds it. */
class ListPlayerManagerImpl(
    val logger: PlayerLogger,
    val playerProvider: PlayerProvider,
    val preloadManager: ListPreloadManager,
    val telemetry: ListPlayerTelemetry,
    val telemetryLogger: TelemetryLogger,
    val vsid: String,
    val eventTracker: ListPlayerManagerEventTracker,
    val trackingSession: TrackingSession,
    val cacheMonitor: VideoDataCacheMonitor,
    val listeners: PlayerListeners,
    val cacheProvider: CacheProvider,
) {
    @Volatile
    var attached = false

    fun release() {
        attached = false
        preloadManager.release()
    }
}
