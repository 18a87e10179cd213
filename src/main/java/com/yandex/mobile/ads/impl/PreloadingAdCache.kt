/*
 * Stores preloaded ads in a generic cache, keyed by parameters mapped from the ad request data, so
 * that a later request mapping to the same parameters finds the stored ad. Each cache call is
 * synchronized on the instance. The companion holds one shared instance, which InstanceProvider
 * creates lazily.
 */
package com.yandex.mobile.ads.impl

/**
 * @suppress
 */
internal class PreloadingAdCache(
    preloadingCache: GenericCache<FullscreenCacheParams, PreloadedAd>,
    cacheParamsMapper: AdRequestDataMapper
) {
    private val cache = preloadingCache
    private val paramsMapper = cacheParamsMapper

    @Synchronized
    fun isCacheReady(): Boolean = cache.hasItems()

    @Synchronized
    fun storeAd(adRequestData: AdRequestData, item: PreloadedAd) {
        cache.put(paramsMapper.mapToParams(adRequestData), item)
    }

    @Synchronized
    fun loadAd(adRequestData: AdRequestData): PreloadedAd? {
        return cache.get(paramsMapper.mapToParams(adRequestData))
    }

    companion object {
        const val VERSION = 0
        private val LOCK = Any()
        private var instance: PreloadingAdCache? = null
        fun getLock(): Any {
            return LOCK
        }

        fun getInstance(): PreloadingAdCache? {
            return instance
        }

        fun setInstance(instance: PreloadingAdCache?) {
            PreloadingAdCache.instance = instance
        }
    }

    object InstanceProvider {
        fun get(): PreloadingAdCache {
            // Checks once without the lock and again inside it, so only the first caller builds
            // the cache and later calls skip locking.
            if (PreloadingAdCache.getInstance() == null) {
                synchronized(PreloadingAdCache.getLock()) {
                    if (PreloadingAdCache.getInstance() == null) {
                        PreloadingAdCache.setInstance(
                            PreloadingAdCache(GenericCache(), AdRequestDataMapper())
                        )
                    }
                }
            }
            return requireNotNull(PreloadingAdCache.getInstance())
        }
    }
}
