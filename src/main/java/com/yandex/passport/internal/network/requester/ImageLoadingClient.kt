package com.yandex.passport.internal.network.requester

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.Callable

/** Loads the images the sign-in screens show (avatars, app icons) over the SDK's HTTP client. */
class ImageLoadingClient(val okHttpClient: OkHttpClient) {

    private val cache = LruCache<String, Bitmap>(16)

    /** The image loaded earlier from [url], if it is still in the memory cache. */
    fun getCached(url: String): Bitmap? = cache.get(url)

    /** Keeps [bitmap], loaded from [url], for the next load of the same url. */
    fun putCached(url: String, bitmap: Bitmap) {
        cache.put(url, bitmap)
    }

    /** A blocking load of the image at [url], to run off the main thread. */
    fun load(url: String?): Callable<Bitmap> = Callable {
        val request = Request.Builder().url(requireNotNull(url) { "no image url" }).build()
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("image load failed: ${response.code}")
            val bytes = response.body!!.bytes()
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("not an image: $url")
        }
    }
}
