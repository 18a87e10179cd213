// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package holder

import impl.ListPlayerManagerImpl
import ru.yandex.video.list_player_manager.impl.telemetry.ListPlayerTelemetry
import videocache.CacheProvider

/** Where the built list player is published for the rest of the app. */
object ListPlayerManagerHolder {
    @Volatile
    lateinit var manager: ListPlayerManagerImpl

    @Volatile
    var telemetry: ListPlayerTelemetry? = null

    @Volatile
    var cacheProvider: CacheProvider? = null
}
