package com.yandex.passport.internal.network.requester

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.Callable

/** Loads the images the sign-in screens show (avatars, app icons) over the SDK's HTTP client. */
class ImageLoadingClient(val okHttpClient: OkHttpClient) {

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
