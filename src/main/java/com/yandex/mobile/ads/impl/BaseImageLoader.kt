package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

/** The loader that [ImageLoaderImpl] asks for images. */
typealias ImageRequestLoader = BaseImageLoader

/**
 * Loads images over [requestQueue], keeping each in [bitmapCache] under the key of its URL and size;
 * a cached image is answered at once. Answers reach the listener on the main thread.
 */
class BaseImageLoader(
    private val requestQueue: RequestQueue,
    private val bitmapCache: BitmapCache,
    private val imageRequestFactory: ImageRequestFactory,
) : BitmapLoader {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun requestImage(
        url: String,
        listener: BitmapLoader.ImageListener,
        maxWidth: Int,
        maxHeight: Int,
    ): BitmapLoader.ImageContainer {
        val key = imageRequestFactory.cacheKey(url, maxWidth, maxHeight)
        bitmapCache.getBitmap(key)?.let { cached ->
            return BitmapLoader.ImageContainer(cached) {}.also { listener.onImageLoaded(it, true) }
        }
        val cancelled = AtomicBoolean(false)
        val container = BitmapLoader.ImageContainer(null) { cancelled.set(true) }
        requestQueue.add(imageRequestFactory.create(url, maxWidth, maxHeight) { bitmap ->
            mainHandler.post {
                if (cancelled.get()) return@post
                if (bitmap == null) {
                    listener.onImageError(ImageLoadError("No image at $url"))
                } else {
                    bitmapCache.putBitmap(key, bitmap)
                    container.bitmap = bitmap
                    listener.onImageLoaded(container, false)
                }
            }
        })
        return container
    }

    interface BitmapCache {
        fun getBitmap(key: String): Bitmap?
        fun putBitmap(key: String, bitmap: Bitmap)
    }
}
