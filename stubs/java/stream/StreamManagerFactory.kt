// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package stream

import com.google.android.exoplayer2.upstream.DataSource
import listmanager.PlayerLogger

/** Makes the players' stream managers (the app's `app.stream.StreamManager` is one). */
interface StreamManagerFactory {
    /** Where the players' streams are loaded from, as the app hands it in; null loads them over plain HTTP. */
    var dataSourceFactory: DataSource.Factory?
}

/** Hands out stream managers made by the factory. */
class StreamManagerProvider(val factory: StreamManagerFactory, val logger: PlayerLogger)
