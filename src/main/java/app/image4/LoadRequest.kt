package app.image4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import java.io.IOException
import java.io.InputStream
import java.net.URL

/**
 * One load of [imageRequest] through [fetcher]. [prepare] starts decoding in the background
 * (after the target size is set); the result is kept and handed to every waiter.
 */
abstract class LoadRequest(val fetcher: ImageFetcher, val imageRequest: ImageRequest) : ImageLoadTask {

    @Volatile
    var cancelled: Boolean = false

    // Guarded by this
    private var started: Boolean = false
    private var finished: Boolean = false
    var result: ImageResult? = null
    private val waiters = ArrayList<(ImageResult) -> Unit>()

    /**
     * Starts the load, once. A bitmap already in the memory cache is taken at once; otherwise it
     * is decoded on the fetcher's executor.
     */
    fun prepare() {
        synchronized(this) {
            if (started) return
            started = true
        }
        val cached = fetcher.memoryCache.get(imageRequest.cacheKey)
        if (cached != null) {
            finish(ImageResult(cached.bitmap, cached.uri))
            return
        }
        fetcher.executor.execute {
            if (cancelled) return@execute
            val uri = Uri.parse(imageRequest.uri)
            val bitmap = try {
                decode(uri)
            } catch (e: IOException) {
                Log.w(TAG, "Image $imageRequest failed to load", e)
                null
            } catch (e: OutOfMemoryError) {
                Log.w(TAG, "Image $imageRequest is too large to decode", e)
                null
            }
            if (bitmap != null) {
                fetcher.memoryCache.put(imageRequest.cacheKey, bitmap, uri)
                finish(ImageResult(bitmap, uri))
            } else {
                // A failed load keeps no result; waiters hear nothing.
                synchronized(this) {
                    finished = true
                    waiters.clear()
                }
            }
        }
    }

    /** Runs [waiter] on the main thread with the result, now if it is already there. */
    fun whenDone(waiter: (ImageResult) -> Unit) {
        val ready: ImageResult?
        synchronized(this) {
            ready = result
            if (ready == null) {
                if (!finished) waiters.add(waiter)
                return@synchronized
            }
        }
        if (ready != null) fetcher.mainHandler.post { if (!cancelled) waiter(ready) }
        prepare()
    }

    override fun cancel() {
        cancelled = true
        synchronized(this) { waiters.clear() }
    }

    private fun finish(image: ImageResult) {
        val toNotify: List<(ImageResult) -> Unit>
        synchronized(this) {
            result = image
            finished = true
            toNotify = ArrayList(waiters)
            waiters.clear()
        }
        fetcher.mainHandler.post {
            if (!cancelled) toNotify.forEach { it(image) }
        }
    }

    private fun open(uri: Uri): InputStream? =
        when (uri.scheme) {
            "http", "https" -> URL(uri.toString()).openStream()
            else -> fetcher.context.contentResolver.openInputStream(uri)
        }

    /**
     * Decodes in two passes: the bounds first, then the pixels sampled down by a power of two so
     * the bitmap is not smaller than the target size, e.g. 4000x3000 for 1080x1920 is sampled by 2.
     */
    private fun decode(uri: Uri): Bitmap? {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        (open(uri) ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        val width = imageRequest.targetWidth
        val height = imageRequest.targetHeight
        if (width > 0 && height > 0) {
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2
            }
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sample
        return open(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    companion object {
        private const val TAG = "LoadRequest"
    }
}
