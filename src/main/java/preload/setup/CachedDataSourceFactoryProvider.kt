package preload.setup

import videocache.CacheProvider
import config.CacheConfig
import datasource.cache.CachedDataSourceFactory
import datasource.cache.DefaultDataSourceFactory
import media.source.MediaSourceFactory
import okhttp3.OkHttpClient

/**
 * Keeps the [CachedDataSourceFactory] in a field once it has been created.
 */
class CachedDataSourceFactoryProvider(
    val cacheProvider: CacheProvider,
    val okHttpClient: OkHttpClient,
    val eventListener: t6.g_2?,
    val config: CacheConfig
) : MediaSourceFactory {

    /**
     * Stays null until a cache instance exists, so later calls retry creating it.
     */
    var cachedFactory: CachedDataSourceFactory? = null

    override fun createDataSourceFactory(
        bandwidthMeter: s6.K_2
    ): s6.j_2.a_2 = cachedFactory?.createDataSourceFactory(bandwidthMeter) ?: run {
        // Without a cache instance a fresh DefaultDataSourceFactory is built on each call and
        // never stored.
        cacheProvider.instance()?.let {
            CachedDataSourceFactory(it, okHttpClient, eventListener, config).also { factory ->
                cachedFactory = factory
            }
        } ?: DefaultDataSourceFactory(okHttpClient)
    }.createDataSourceFactory(bandwidthMeter)
}
