/*
 * Supplies DataSource factories that read through the cache when cacheProvider.instance() returns
 * one. The CachedDataSourceFactory is created once and then reused. Each call passes the transfer
 * listener to whichever factory is picked.
 */
package preload.setup

import videocache.CacheProvider
import config.CacheConfig
import datasource.cache.CachedDataSourceFactory
import datasource.cache.DefaultDataSourceFactory
import okhttp3.OkHttpClient
import provider.DataSourceFactoryProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory

/**
 * Keeps the [CachedDataSourceFactory] in a field once it has been created.
 */
class CachedDataSourceFactoryProvider(
    val cacheProvider: CacheProvider,
    val okHttpClient: OkHttpClient,
    val eventListener: CacheKeyFactory?,
    val config: CacheConfig
) : DataSourceFactoryProvider {

    var cachedFactory: CachedDataSourceFactory? = null

    override fun createDataSourceFactory(
        bandwidthMeter: TransferListener?
    ): DataSource.Factory = cachedFactory?.createDataSourceFactory(bandwidthMeter) ?: run {
        // A null cache instance falls back to a DefaultDataSourceFactory that is not stored, so
        // the next call checks the cache again.
        cacheProvider.instance()?.let {
            CachedDataSourceFactory(it, okHttpClient, eventListener, config).also { factory ->
                cachedFactory = factory
            }
        } ?: DefaultDataSourceFactory(okHttpClient)
    }.createDataSourceFactory(bandwidthMeter)
}
