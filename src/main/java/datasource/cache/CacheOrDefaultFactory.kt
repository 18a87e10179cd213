/*
 * Supplies the cache-read source: each call makes a new FileDataSource, wrapped in
 * CacheCheckingSource only when the owner's config has debugEnabled, so reads of cached data can
 * be logged.
 */
package datasource.cache

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache

class CacheOrDefaultFactory(
    private val owner: CachedDataSourceFactory,
    private val parentCache: Cache
) : DataSource.Factory {

    override fun createDataSource(): DataSource {
        val realDataSource = FileDataSource()
        return if (owner.config.debugEnabled) {
            CachedDataSourceFactory.CacheCheckingSource(parentCache, realDataSource)
        } else {
            realDataSource
        }
    }
}
