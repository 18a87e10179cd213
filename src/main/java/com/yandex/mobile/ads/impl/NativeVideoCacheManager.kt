package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** What a video cache request reports: cached, failed, or skipped (cancelled before it ended). */
internal interface CacheCallback {
    fun onCacheComplete()
    fun onCacheError()
    fun onCacheSkipped()
}

/** Hears when the videos that an ad block waits for are cached, so that its ads can be handed on. */
internal interface VideoLoadListener {
    fun onLoadComplete()
}

/**
 * Downloads native ads' videos into the app's cache folder, one file per URL, one at a time on a
 * background thread; the callback hears on the main thread. A video already on disk is not fetched
 * again. Requests go under a request id (the cache name), by which they can be cancelled.
 */
internal class NativeVideoCacheManager(context: Context) {

    private val cacheDir = File(context.cacheDir, "native_video_cache")
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val requests = HashMap<String, MutableList<Pair<Future<*>, CacheCallback>>>()

    fun cacheVideo(videoUrl: String, callback: CacheCallback, callbackName: String) {
        synchronized(requests) {
            lateinit var request: Pair<Future<*>, CacheCallback>
            val future = executor.submit(Runnable {
                val cached = runCatching { download(videoUrl, videoFile(videoUrl)) }.isSuccess
                // A cancelled request has already told its callback that it was skipped.
                val done = synchronized(requests) { requests[callbackName]?.remove(request) == true }
                if (done) mainHandler.post { if (cached) callback.onCacheComplete() else callback.onCacheError() }
            })
            request = future to callback
            requests.getOrPut(callbackName) { ArrayList() }.add(request)
        }
    }

    fun cancel(requestId: String) {
        val cancelled = synchronized(requests) { requests.remove(requestId) }.orEmpty()
        cancelled.forEach { (future, callback) ->
            future.cancel(true)
            mainHandler.post { callback.onCacheSkipped() }
        }
    }

    fun clearCache() {
        synchronized(requests) { requests.keys.toList() }.forEach(::cancel)
        executor.execute { cacheDir.deleteRecursively() }
    }

    private fun videoFile(videoUrl: String): File = File(cacheDir, Integer.toHexString(videoUrl.hashCode()))

    private fun download(videoUrl: String, file: File) {
        if (file.exists()) return
        cacheDir.mkdirs()
        val partFile = File(cacheDir, file.name + ".part")
        val connection = URL(videoUrl).openConnection() as HttpURLConnection
        try {
            check(connection.responseCode in 200..299) { "HTTP ${connection.responseCode}" }
            connection.inputStream.use { input -> partFile.outputStream().use { input.copyTo(it) } }
            check(partFile.renameTo(file)) { "Can't store $file" }
        } finally {
            connection.disconnect()
            partFile.delete()
        }
    }
}
