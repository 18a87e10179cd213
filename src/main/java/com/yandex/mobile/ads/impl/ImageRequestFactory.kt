/*
 * Builds image requests and the keys that their fitted bitmaps are cached under. create only wraps
 * its arguments. ImageRequest.perform runs the GET synchronously on the given client, decodes the
 * body, scales it down to the bounds, hands the bitmap or null to onResult and also returns it.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/** Makes the SDK's image requests and the cache keys that their bitmaps are kept under. */
class ImageRequestFactory {

    /**
     * Both bounds are in the key, so one URL fetched at different sizes is cached separately: "u",
     * 100, 50 gives "#W100#H50u".
     */
    fun cacheKey(url: String, maxWidth: Int, maxHeight: Int): String = "#W$maxWidth#H$maxHeight$url"

    fun create(url: String, maxWidth: Int, maxHeight: Int, onResult: (Bitmap?) -> Unit): ImageRequest =
        ImageRequest(url, maxWidth, maxHeight, onResult)

    /** A GET of an image, decoded and scaled down to fit the sizes that are above 0; [onResult] gets null on failure. */
    class ImageRequest(
        url: String,
        private val maxWidth: Int,
        private val maxHeight: Int,
        private val onResult: (Bitmap?) -> Unit,
    ) : BaseNetworkRequest<Bitmap>(url) {

        override fun perform(client: OkHttpClient): Bitmap? {
            val bitmap = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val bytes = if (response.isSuccessful) response.body?.bytes() else null
                    // An unsuccessful status, an empty body or undecodable bytes all give null.
                    bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let(::fit)
                }
            } catch (e: IOException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
            // onResult runs on the calling thread before perform returns, with null on any
            // failure.
            onResult(bitmap)
            return bitmap
        }

        private fun fit(bitmap: Bitmap): Bitmap {
            val widthScale = if (maxWidth > 0) maxWidth.toFloat() / bitmap.width else 1f
            val heightScale = if (maxHeight > 0) maxHeight.toFloat() / bitmap.height else 1f
            // The smaller factor makes both bounds fit and keeps the aspect ratio: 400x200 into
            // 100x100 gives 0.25 and 0.5, so 0.25 and a 100x50 result.
            val scale = minOf(widthScale, heightScale)
            // Never scales up; a bound of 0 or less leaves that side unbounded.
            if (scale >= 1f) return bitmap
            // Each side is kept at least one pixel after truncation.
            return Bitmap.createScaledBitmap(
                bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true,
            )
        }
    }
}
