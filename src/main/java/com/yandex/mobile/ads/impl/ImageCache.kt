package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.util.LruCache

/** The SDK's in-memory bitmaps, at most [maxCacheSize] kilobytes, the least recently used dropped first. */
class ImageCache(maxCacheSize: Int) : LruCache<String, Bitmap>(maxCacheSize) {
    override fun sizeOf(key: String, value: Bitmap): Int = maxOf(1, value.byteCount / 1024)
}

/** The bitmaps of [imageCache], under the keys that [imageRequestFactory] gives. */
class MemoryCache(
    private val imageCache: ImageCache,
    private val imageRequestFactory: ImageRequestFactory,
)
