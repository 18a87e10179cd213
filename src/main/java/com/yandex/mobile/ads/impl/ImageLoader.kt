/*
 * Holds a process-wide image loading stack, all built once in init. One size-bounded image cache
 * is shared by a memory-cache view and an LRU bitmap cache, and a network request queue is started
 * at the same time. getOrCreate returns a lazily created singleton through double-checked locking,
 * so only the context from the first call is used.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache

class ImageLoader private constructor(
    context: Context,
    imageRequestFactory: ImageRequestFactory,
) {

    val imageLoader: BaseImageLoader

    val memoryCache: MemoryCache

    constructor(context: Context) : this(context, ImageRequestFactory())

    init {
        val imageCache: ImageCache = createImageCache(context)
        val requestQueue: RequestQueue = createRequestQueue(context)

        val bitmapCache: BaseImageLoader.BitmapCache = LruBitmapCache(imageCache)

        memoryCache = MemoryCache(imageCache, imageRequestFactory)
        imageLoader =
            BaseImageLoader(requestQueue, bitmapCache, imageRequestFactory)
    }

    interface BitmapLoadListener {
        fun onBitmapLoaded(url: String, bitmap: Bitmap)
    }

    companion object ImageLoaderCompanion {

        @Volatile
        private var instance: ImageLoader? = null

        fun getOrCreate(context: Context): ImageLoader {
            // Reads the volatile field once for a lock-free fast path, then checks again inside
            // the lock so that only one thread constructs the instance.
            var localInstance = instance
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = instance
                    if (localInstance == null) {
                        localInstance = ImageLoader(context)
                        instance = localInstance
                    }
                }
            }
            return localInstance!!
        }

        private fun createImageCache(
            context: Context,
        ): ImageCache {
            val maxCacheKb = 5 * 1024
            val imageCacheSize: Int = try {
                val imageMaxCacheDivider = 8
                val imageMaxSquareMultiplier = 3

                // All sizes here are in kilobytes, starting with the maximum heap.
                val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
                val displayMetrics = context.resources.displayMetrics
                // Pixel count scaled by density: 1080x1920 at density 3 gives 6,220,800, which
                // becomes 6075 after dividing by 1024.
                val squareSize =
                    displayMetrics.widthPixels * displayMetrics.heightPixels * displayMetrics.density
                val deviceScreenCache = (squareSize / 1024).toInt()

                val memoryCacheHalf = maxMemory / imageMaxCacheDivider
                val calculatedCacheSize = imageMaxSquareMultiplier * deviceScreenCache
                // Takes the smaller of one eighth of the heap and three screens' worth. With a
                // 262,144 KB heap that is min(32,768, 18,225) = 18,225.
                if (memoryCacheHalf > calculatedCacheSize) calculatedCacheSize else memoryCacheHalf
            } catch (ex: IllegalArgumentException) {
                maxCacheKb
            }

            // Enforces a floor of 5,120 KB, so both a small computed size and the exception path
            // end up at maxCacheKb or above.
            return ImageCache(
                maxCacheSize = if (imageCacheSize >= maxCacheKb) imageCacheSize else maxCacheKb,
            )
        }

        private fun createRequestQueue(
            context: Context,
        ): RequestQueue {
            // Starts the queue right after creating it, so the loader can dispatch requests
            // without a separate start call.
            return RequestQueueFactory.create(context, 4).also {
                it.start()
            }
        }
    }

    /**
     * Exposes the shared ImageCache, used as an LruCache<String, Bitmap>, through the loader's
     * BitmapCache interface, so the loader and memoryCache see the same entries.
     */
    class LruBitmapCache(imageCache: ImageCache) : BaseImageLoader.BitmapCache {
        private val cache: LruCache<String, Bitmap> = imageCache

        override fun getBitmap(key: String): Bitmap? {
            return cache[key]
        }

        override fun putBitmap(key: String, bitmap: Bitmap) {
            cache.put(key, bitmap)
        }
    }
}
