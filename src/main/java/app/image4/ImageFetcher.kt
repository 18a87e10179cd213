package app.image4

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The attachments' image loader: decodes images from uris into bitmaps that fit a requested size,
 * keeping them in a memory cache. One per process, see [getInstance].
 */
class ImageFetcher(context: Context) {
    val context: Context = context.applicationContext ?: context

    // A quarter of the heap, in KiB as BitmapSizer counts.
    val memoryCache = BitmapCache(LruCache2(BitmapSizer((Runtime.getRuntime().maxMemory() / 1024 / 4).toInt())))

    val executor: Executor = Executors.newFixedThreadPool(2)

    val mainHandler = Handler(Looper.getMainLooper())

    /** A new load of [uri]; set its [LoadRequest.imageRequest] size, then prepare or fetch it. */
    fun load(uri: String): LoadRequest = PostProductInfoInsertAdapter(this, ImageRequest(uri))

    companion object {
        @Volatile
        private var instance: ImageFetcher? = null

        @JvmStatic
        fun getInstance(context: Context): ImageFetcher =
            instance ?: synchronized(this) {
                instance ?: ImageFetcher(context).also { instance = it }
            }
    }
}
