package com.yandex.mobile.ads.impl

/** Items kept under a key until they are asked for, as the preloading caches keep ads. */
class GenericCache<K, V> {
    private val items = HashMap<K, V>()

    fun hasItems(): Boolean = items.isNotEmpty()

    /** A second item for an equal key replaces the first. */
    fun put(key: K, item: V) {
        items[key] = item
    }

    fun get(key: K): V? = items.remove(key)
}

/** A fullscreen ad that was loaded ahead of its showing. */
interface CachedFullscreenAd

/** An ad that was preloaded for a request. */
interface PreloadedAd
