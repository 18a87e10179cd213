/*
 * Holds one process-wide cache of preloaded fullscreen ads. Entries are keyed by parameters mapped
 * from AdRequestData, so requests that map to equal params share an entry. Each access locks this
 * instance around the underlying GenericCache.
 */
package com.yandex.mobile.ads.impl

/**
 * Cache, which stores preloaded fullscreen ads.
 */
internal class FullscreenPreloadingCache(
    private val preloadingCache: GenericCache<FullscreenCacheParams, CachedFullscreenAd>,
    private val cacheParamsMapper: AdRequestDataMapper,
) {

    @Synchronized
    fun hasItems(): Boolean {
        return preloadingCache.hasItems()
    }

    @Synchronized
    fun put(adRequestData: AdRequestData, item: CachedFullscreenAd) {
        preloadingCache.put(cacheParamsMapper.mapToParams(adRequestData), item)
    }

    @Synchronized
    fun get(adRequestData: AdRequestData): CachedFullscreenAd? {
        return preloadingCache.get(cacheParamsMapper.mapToParams(adRequestData))
    }

    companion object Provider {
        private var instance: FullscreenPreloadingCache? = null
        private val lock = Any()
        /**
         * The unlocked read returns an existing instance without locking. The second check inside
         * the lock stops two threads from each building an instance.
         */
        fun getInstance(): FullscreenPreloadingCache = instance ?: 
            synchronized(lock) {
                instance ?: FullscreenPreloadingCache(
                    GenericCache<FullscreenCacheParams, CachedFullscreenAd>(),
                    AdRequestDataMapper()
                ).also { instance = it }
            }
    }
}
