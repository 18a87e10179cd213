package datasource.cache

import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import logging.Logger

/** The debug listener of [CachedDataSourceFactory]'s cache sources: logs the bytes read from the cache and why it was ignored. */
object CacheEventLogger : CacheDataSource.EventListener {
    override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {
        Logger.d("CACHE_DEBUG", "Read $cachedBytesRead bytes from cache of $cacheSizeBytes bytes")
    }

    override fun onCacheIgnored(reason: Int) {
        Logger.d("CACHE_DEBUG", "Cache ignored, reason $reason")
    }
}
