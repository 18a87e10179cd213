package app.tasks

import android.util.LruCache
import app.events.EventIndexGenerator
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.PriorityTaskManager
import formatting.ListFormatter
import net.playerutils.AppInfoProvider
import okhttp3.OkHttpClient
import tracking.TrackingProvider
import videocache.CacheProvider
import java.util.concurrent.ExecutorService

/** Collects what a preloader is made of; PlayerBuilderProvider fills it and builds the task. */
class PreloadBuilder {
    var name: String? = null
    var testIds: List<String> = emptyList()
    var vsid: String? = null
    lateinit var executor: ExecutorService
    var workerCount: Int = 1
    var cacheProvider: CacheProvider? = null
    var upstreamFactory: DataSource.Factory? = null
    var bandwidthMeter: BandwidthMeter? = null
    var renderersFactory: ((Any?) -> Any?)? = null
    var okHttpClient: OkHttpClient? = null
    var appInfoProvider: AppInfoProvider? = null
    var trackingProvider: TrackingProvider? = null
    var trackSelectorFactory: ((Any?) -> Any?)? = null
    var priorityTaskManager: PriorityTaskManager? = null
    var timeout: Long = 0L
    var listFormatter: ListFormatter? = null
    var cacheDataSourceFactory: DataSource.Factory? = null

    private var cacheConfig: CacheConfig? = null

    /** The cache settings, read from the cache provider on first use. */
    fun cacheConfig(): CacheConfig = cacheConfig ?: CacheConfig(cacheProvider).also { cacheConfig = it }

    /** A cache data source factory over [cache] that reads through the upstream factory. */
    fun cacheFactoryBuilder(cache: Cache): CacheDataSource.Factory {
        val factory = CacheDataSource.Factory().setCache(cache)
        upstreamFactory?.let { factory.setUpstreamDataSourceFactory(it) }
        return factory
    }

    /** The tracker preload events go through: the session's tracking info and a fresh event index. */
    fun createEventTracker(): EventTracker = EventTracker(trackingProvider, vsid, EventIndexGenerator())

    class EventTracker(
        val trackingProvider: TrackingProvider?,
        val vsid: String?,
        val eventIndexGenerator: EventIndexGenerator,
    )

    /** The video cache ([instance]) and the cache of preload results ([cache]). */
    class CacheConfig(private val provider: CacheProvider?) {
        private var instance: Cache? = null
        private var loaded = false
        private var results: LruCache<Any, Any>? = null

        fun instance(): Cache? {
            if (!loaded) {
                instance = provider?.instance()
                loaded = true
            }
            return instance
        }

        fun cache(): LruCache<Any, Any>? = results

        /** Forgets the cache read so far; the next call reads the provider again. */
        fun reset() {
            instance = null
            loaded = false
            results = null
        }
    }

    companion object {
        /** Results cache shared by preloaders whose config has none. */
        val defaultCache = LruCache<Any, Any>(64)
    }
}
