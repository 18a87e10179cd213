/*
 * Supplies the upstream source that CacheDataSource uses for data not in the cache: each call
 * takes a new OkHttp source from the shared factory and, when debugEnabled is set, wraps it in
 * CacheReadSource so each miss is logged.
 */
package datasource.cache

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.Cache

class CacheOrHttpFactory(
    private val owner: CachedDataSourceFactory,
    private val parentCache: Cache,
    private val httpDataSourceFactory: OkHttpDataSource.Factory
) : DataSource.Factory {

    override fun createDataSource(): DataSource {
        val realDataSource = httpDataSourceFactory.createDataSource()
        return if (owner.config.debugEnabled) {
            CachedDataSourceFactory.CacheReadSource(parentCache, realDataSource)
        } else {
            realDataSource
        }
    }
}
