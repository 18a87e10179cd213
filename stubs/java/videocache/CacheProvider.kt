// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package videocache

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/** Gives the video cache, or null when there is none. */
interface CacheProvider {
    fun instance(): Cache?
}

/**
 * One least-recently-used video cache in the app's cache folder, made on first use; the settings
 * supplier is the app's, kept as given.
 */
class DefaultCacheProvider(val context: Context, val settings: Any) : CacheProvider {
    private val cache by lazy {
        SimpleCache(
            File(context.cacheDir, "video_cache"),
            LeastRecentlyUsedCacheEvictor(MAX_BYTES),
            StandaloneDatabaseProvider(context),
        )
    }

    override fun instance(): Cache = cache

    private companion object {
        const val MAX_BYTES = 100L * 1024 * 1024
    }
}
